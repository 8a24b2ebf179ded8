/*
 * Drives the friction screen with a manual clock: a full hold after the countdown spends one
 * session and starts the app once, a short hold spends nothing, and a hold without enough balance
 * shows the refusal.
 */
package com.example.earntime

import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.example.earntime.standin.installLaunchableApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MindfulFrictionTest : AppTest() {
    /** Opens the protected game, waits out the countdown and holds the confirm button for holdMillis. */
    private fun holdToOpen(holdMillis: Long, spentBefore: Int = 0): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        installLaunchableApp(app.packageManager, "org.example.game", "Игра")
        app.getSharedPreferences("earntime", 0).edit().putStringSet("protected_apps", setOf("org.example.game")).apply()
        val activity = launch()
        waitForText("1:00:00")
        // Spent directly through TimeSyncManager, past the UI, to lower the balance before the
        // friction screen opens.
        if (spentBefore > 0) runBlocking { TimeSyncManager.spendSeconds(spentBefore, "org.example.other", "before") }
        // With auto-advance off the virtual clock moves only through advanceTimeBy, so countdown
        // and hold times are exact.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Игра").performClick()
        // 11 s passes the 10 s countdown with a second to spare.
        compose.mainClock.advanceTimeBy(11_000)
        compose.onNodeWithText("Удерживайте, чтобы открыть").performTouchInput { down(center) }
        compose.mainClock.advanceTimeBy(holdMillis)
        // A confirmed spend may already have closed the screen: the release goes to the root.
        compose.onRoot().performTouchInput { up() }
        compose.mainClock.autoAdvance = true
        return activity
    }

    @Test
    fun fullHoldAfterTheCountdownSpendsOnceAndStartsTheApp() {
        val activity = holdToOpen(2100)
        var started: Intent? = null
        compose.waitUntil(5000) { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals("org.example.game", started!!.`package`)
        assertNull(shadowOf(activity).nextStartedActivity)
        // 3600 − 900 for one 15-minute session = 2700.
        assertEquals(2700, runBlocking { TimeSyncManager.fetchWalletBalance() })
    }

    @Test
    fun earlyReleaseSpendsNothing() {
        val activity = holdToOpen(1000)
        // Lets any pending hold work run before cancelling, so a late spend would show in the
        // balance.
        compose.mainClock.advanceTimeBy(3000)
        compose.onNodeWithText("Оставить защиту").performClick()
        assertEquals(3600, runBlocking { TimeSyncManager.fetchWalletBalance() })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun spendBeyondTheBalanceIsRefused() {
        // 3600 − 3000 leaves 600 seconds, less than the 900 one session costs.
        val activity = holdToOpen(2100, spentBefore = 3000)
        waitForText("Недостаточно времени на балансе")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
