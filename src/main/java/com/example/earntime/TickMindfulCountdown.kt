package com.example.earntime

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Waits one second, then decrements the countdown while it is above zero.
suspend fun tickMindfulCountdown(secondsLeft: MutableIntState) {
    // At zero or below, the function returns at once without delaying.
    if (secondsLeft.intValue > 0) {
        delay(1000L)
        secondsLeft.intValue = secondsLeft.intValue - 1
    }
}
