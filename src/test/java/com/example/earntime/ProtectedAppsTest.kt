/*
 * Checks the app picker sheet end to end. Tapping an app's row turns its switch on and saves the
 * package as protected, and a freshly set up MainActivity reads that saved set. Tapping the switch
 * again clears the package. Typing in the search field then narrows the rows by label.
 */
package com.example.earntime

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.earntime.standin.installLaunchableApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class ProtectedAppsTest : AppTest() {
    @Test
    fun sheetProtectsAndUnprotectsAppsAndSearchesByLabel() {
        installLaunchableApp(RuntimeEnvironment.getApplication().packageManager, "org.example.notes", "Заметки")
        installLaunchableApp(RuntimeEnvironment.getApplication().packageManager, "org.example.game", "Игра")
        launch()
        compose.onNodeWithText("Приложения").performClick()
        compose.onNodeWithText("Игра").performClick()
        val toggles = compose.onAllNodes(isToggleable())
        // Only Игра was tapped and only the first switch is on, so Игра's row comes first.
        toggles[0].assertIsOn()
        toggles[1].assertIsOff()
        // A second activity built from scratch still sees the package, so protection outlives the
        // activity that set it.
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(setOf("org.example.game"), restarted.protectedPackages)
        toggles[0].performClick()
        toggles[0].assertIsOff()
        toggles[1].assertIsOff()
        // The same restarted instance now sees the removal, so the property reflects later changes
        // rather than a value fixed at setup.
        assertEquals(emptySet<String>(), restarted.protectedPackages)
        // The lowercase query still finds Заметки, so the search ignores case.
        compose.onNodeWithText("Поиск приложения...").performTextInput("зам")
        compose.onNodeWithText("Заметки").assertExists()
        compose.onNodeWithText("Игра").assertDoesNotExist()
    }
}
