/*
 * Polls isHoldingConfirm every 40 ms for up to 2000 ms and writes the fraction elapsed into
 * holdProgress. An early release ends the loop without confirming and leaves the progress value
 * where it was.
 */
package com.example.earntime

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.delay

// Fills holdProgress while the confirm button is held; confirms once held for the full duration.
suspend fun runHoldToConfirm(
    haptic: HapticFeedback,
    onConfirm: () -> Unit,
    isHoldingConfirm: MutableState<Boolean>,
    holdProgress: MutableFloatState
) {
    if (!isHoldingConfirm.value) {
        // If the button is not held at call time, progress resets to zero.
        holdProgress.floatValue = 0f; return
    }
    val duration = 2000L; val step = 40L; var elapsed = 0L
    while (isHoldingConfirm.value && elapsed < duration) {
        delay(step); elapsed += step
        holdProgress.floatValue = (elapsed.toFloat() / duration).coerceIn(0f, 1f)
    }
    // Holding is checked again, so a release during the last delay cancels. Fifty 40 ms steps
    // reach 2000 ms and confirm.
    if (isHoldingConfirm.value && elapsed >= duration) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        onConfirm()
    }
}
