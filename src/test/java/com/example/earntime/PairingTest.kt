/*
 * Covers pairing from both sides: this phone shows a QR code another session claims; it claims
 * another session's code and takes over its balance; a resume reloads devices and balance and one
 * device is unlinked; and claiming is refused for malformed or unknown codes and without a server,
 * as is creating a code on LAN.
 */
package com.example.earntime

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class PairingTest : AppTest() {
    /**
     * Matches any node whose text is three digits, a dash and three digits, as in 582-419.
     */
    private val formattedCode = SemanticsMatcher("a formatted code") { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { Regex("^\\d{3}-\\d{3}$").matches(it.text) }
    }

    private fun claimByOtherDevice(code: String) =
        JSONObject(OtherDevice().rpc("claim_pairing_code", JSONObject().put("p_code", code).put("p_device_name", "Планшет").toString()))

    @Test
    fun qrSheetShowsACodeThatAnotherDeviceClaims() {
        launch()
        compose.onNodeWithText("Показать QR").performClick()
        waitFor(formattedCode)
        compose.onNodeWithContentDescription("QR-код").assertExists()
        val code = compose.onNode(formattedCode).fetchSemanticsNode().config[SemanticsProperties.Text][0].text
        // The dash is removed before claiming, so the server gets the bare six digits.
        assertEquals("paired", claimByOtherDevice(code.replace("-", "")).getString("status"))
    }

    @Test
    fun typedCodeJoinsTheOtherDevicesWallet() {
        val other = OtherDevice()
        // The other wallet drops from 3600 to 3000 seconds, so seeing 0:50:00 later shows this
        // phone switched to it.
        other.rpc("spend_seconds", """{"p_seconds": 600, "p_idempotency_key": "k"}""")
        val code = JSONObject(other.rpc("create_pairing_code")).getString("formatted_code")
        launch()
        compose.onNodeWithText("Настройки").performClick()
        // The field is found by its placeholder text.
        compose.onNodeWithText("582-419").performTextInput(code)
        compose.onNodeWithText("Ввести").performClick()
        waitForText("Устройство привязано")
        waitForText("0:50:00")
        compose.waitUntil(5000) { TimeSyncManager.connectedDevicesCount == 2 }
    }

    @Test
    fun resumeReloadsPairedDevicesAndBalanceAndTheSheetUnlinksOne() {
        launch()
        waitForText("1:00:00")
        claimByOtherDevice(runBlocking { TimeSyncManager.createPairingCode() }.getOrThrow().code)
        runBlocking { TimeSyncManager.spendSeconds(1800, "org.example.game", "k") }
        // pause().resume() sends ON_RESUME, the event MainScreen reloads on; 3600 − 1800 then
        // shows as 0:30:00.
        controller.pause().resume()
        waitForText("0:30:00")
        compose.onNodeWithText("Устройства").performClick()
        waitForText("Планшет")
        compose.onNodeWithText("Подключено устройств: 2").assertExists()
        compose.onNodeWithText(" (это устройство)", substring = true).assertExists()
        // The second unlink button, in the order the device list came back.
        compose.onAllNodesWithText("Отвязать")[1].performClick()
        waitForText("Устройство отвязано")
        waitForText("Подключено устройств: 1")
    }

    @Test
    fun pairingIsRefusedOnLanForMalformedOrUnknownCodesAndWithoutAServer() = runBlocking {
        TimeSyncManager.init(RuntimeEnvironment.getApplication())
        useCloud("http://localhost:1")
        // The server at port 1 is unreachable, yet the message is the format hint, so a malformed
        // code is rejected before any request.
        val malformed = TimeSyncManager.claimPairingCode("58-41")
        assertEquals("Введите 6-значный код (например: 582-419)", malformed.exceptionOrNull()?.message)
        assertTrue(TimeSyncManager.listPairedDevices().isFailure)
        assertTrue(TimeSyncManager.lastError!!.startsWith("Нет связи с сервером"))
        useCloud()
        assertEquals("Код не найден или истёк", TimeSyncManager.claimPairingCode("000-000").exceptionOrNull()?.message)
        TimeSyncManager.backendType = BackendType.LAN
        assertEquals("Переключитесь в EarnTime Cloud для сопряжения по QR", TimeSyncManager.createPairingCode().exceptionOrNull()?.message)
    }
}
