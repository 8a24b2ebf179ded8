/*
 * Runs spendSupabaseSeconds on the IO dispatcher and returns its Int unchanged.
 */
package com.example.earntime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimeSyncManager.spendSeconds(
    seconds: Int,
    pkg: String,
    idempotencyKey: String
): Int = withContext(Dispatchers.IO) {
    spendSupabaseSeconds(seconds, pkg, idempotencyKey)
}
