package com.example.earntime

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.earntime.standin.BackendStandIn
import org.junit.Test

class LanTest : AppTest() {
    private fun checkLan(address: String) {
        launch()
        // Waits for the cloud balance first, so later checks compare against a loaded balance.
        waitForText("1:00:00")
        compose.onNodeWithText("Настройки").performClick()
        compose.onNodeWithText("Адрес локального сервера").performTextInput(address)
        compose.onNodeWithText("Сохранить и проверить LAN").performClick()
    }

    @Test
    fun lanCheckShowsTheLocalServersBalance() {
        val lanServer = BackendStandIn(0, 7200)
        try {
            checkLan(lanServer.url.removePrefix("http://"))
            // The second server starts with 7200 seconds, which formatBalanceTime shows as
            // 2:00:00.
            waitForText("Подключено по LAN (2:00:00)")
            waitForText("2:00:00", substring = false)
        } finally {
            lanServer.stop()
        }
    }

    @Test
    fun lanCheckWithNothingListeningShowsTheErrorAndKeepsTheBalance() {
        checkLan("localhost:1")
        waitForText("Нет связи с сервером")
        // Exact match: the cloud balance 1:00:00 stays on screen after the failed check.
        waitForText("1:00:00", substring = false)
    }
}
