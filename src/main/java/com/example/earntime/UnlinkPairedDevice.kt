/*
 * Unlinks a paired device by its user id, reports the outcome through shared feedback state, and
 * reloads devices and balance after success.
 */
package com.example.earntime

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun unlinkPairedDevice(
    dev: PairedDevice,
    feedbackText: MutableState<String?>,
    isFeedbackError: MutableState<Boolean>,
    scope: CoroutineScope,
    onBalanceChanged: (Int) -> Unit,
    isLoadingDevices: MutableState<Boolean>,
    devices: MutableState<List<PairedDevice>>
) {
    val result = TimeSyncManager.unlinkDevice(dev.userId)
    if (result.isSuccess) {
        feedbackText.value = "Устройство отвязано"
        isFeedbackError.value = false
        scope.reloadDevicesAndBalance(onBalanceChanged, isLoadingDevices, devices, feedbackText, isFeedbackError)
    }
    // On failure the exception message is shown, and a null message still sets the error flag.
    result.exceptionOrNull()?.let { error ->
        feedbackText.value = error.message
        isFeedbackError.value = true
    }
}
