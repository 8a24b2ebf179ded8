/*
 * Tracks whether the user is pressing a confirm control, writing that into shared Compose state
 * that other code can read.
 */
package com.example.earntime

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class MindfulFrictionHoldHandler(
    private val canConfirm: Boolean,
    private val requiresHold: Boolean,
    private val isHoldingConfirm: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When confirming is not allowed or no hold is required, the handler returns at once and
        // never changes the flag.
        if (canConfirm && requiresHold) {
            awaitEachGesture {
                // The hold flag stays set from the first press until release or cancellation.
                awaitFirstDown(requireUnconsumed = false)
                isHoldingConfirm.value = true
                waitForUpOrCancellation()
                isHoldingConfirm.value = false
            }
        }
    }
}
