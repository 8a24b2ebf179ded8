/*
 * Runs one coroutine that fills the device list and then the balance, bracketed by the loading
 * flag.
 */
package com.example.earntime

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Loads the paired devices and the wallet balance; a failure of either shows in the feedback.
fun CoroutineScope.reloadDevicesAndBalance(
    onBalanceChanged: (Int) -> Unit,
    isLoadingDevices: MutableState<Boolean>,
    devices: MutableState<List<PairedDevice>>,
    feedbackText: MutableState<String?>,
    isFeedbackError: MutableState<Boolean>
) {
    launch {
        isLoadingDevices.value = true
        TimeSyncManager.listPairedDevices()
            .onSuccess { devices.value = it }
            .onFailure {
                feedbackText.value = it.message
                isFeedbackError.value = true
            }
        // Fetched even when the device list failed; a balance error then overwrites the device
        // error in the feedback.
        val balance = TimeSyncManager.fetchWalletBalance()
        if (balance >= 0) {
            onBalanceChanged(balance)
        } else {
            feedbackText.value = TimeSyncManager.lastError
            isFeedbackError.value = true
        }
        // Cleared only after both requests, so the progress bar covers the whole reload.
        isLoadingDevices.value = false
    }
}
