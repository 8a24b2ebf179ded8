/*
 * Returns supabaseBalance, read on the IO dispatcher.
 */
package com.example.earntime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimeSyncManager.getWalletBalance(): Int = withContext(Dispatchers.IO) {
    supabaseBalance
}
