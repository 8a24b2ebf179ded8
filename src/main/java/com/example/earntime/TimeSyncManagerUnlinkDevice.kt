/*
 * Unlinks a device through the unlink_device RPC once auth succeeds. Unlike the pairing calls, it
 * does not check the backend type first.
 */
package com.example.earntime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun TimeSyncManager.unlinkDevice(targetUserId: String?): Result<Unit> = withContext(Dispatchers.IO) {
    if (!ensureSupabaseAuth()) {
        return@withContext Result.failure(IllegalStateException(lastError ?: "Нет связи с сервером"))
    }

    val payload = JSONObject().apply {
        // A null target is sent as JSON null instead of being left out, so the payload always has
        // this key.
        put("p_target_user_id", targetUserId ?: JSONObject.NULL)
    }.toString()

    val (code, response) = postSupabaseRpc("unlink_device", payload)
    if (code in 200..299) {
        Result.success(Unit)
    } else {
        Result.failure(IllegalStateException(extractError(code, response)))
    }
}
