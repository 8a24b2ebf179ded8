/*
 * Fetches the wallet balance from the LAN server and reports it through the callback, shared
 * feedback text and error flag.
 */
package com.example.earntime

import androidx.compose.runtime.MutableState

internal suspend fun MainActivity.refreshLanBalance(
    onBalanceChanged: (Int) -> Unit,
    feedbackText: MutableState<String?>,
    isFeedbackError: MutableState<Boolean>
) {
    val balance = TimeSyncManager.getWalletBalance()
    // A negative balance means failure, and zero counts as success.
    if (balance >= 0) {
        onBalanceChanged(balance)
        feedbackText.value = "Подключено по LAN (${formatBalanceTime(balance)})"
        isFeedbackError.value = false
    } else {
        feedbackText.value = TimeSyncManager.lastError ?: "Локальный сервер недоступен"
        isFeedbackError.value = true
    }
}
