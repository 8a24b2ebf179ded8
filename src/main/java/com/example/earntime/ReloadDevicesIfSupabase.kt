/*
 * Reloads paired devices and balance only when the Supabase cloud backend is selected, and does
 * nothing for any other backend.
 */
package com.example.earntime

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun reloadDevicesIfSupabase(
    currentBackend: MutableState<BackendType>,
    scope: CoroutineScope,
    onBalanceChanged: (Int) -> Unit,
    isLoadingDevices: MutableState<Boolean>,
    devices: MutableState<List<PairedDevice>>,
    feedbackText: MutableState<String?>,
    isFeedbackError: MutableState<Boolean>
) {
    // The backend is read once, at call time.
    if (currentBackend.value == BackendType.SUPABASE_CLOUD) {
        scope.reloadDevicesAndBalance(onBalanceChanged, isLoadingDevices, devices, feedbackText, isFeedbackError)
    }
}
