/*
 * Asks the cloud backend for a new pairing code that another device can claim. The backend type is
 * checked before auth, and auth before the create_pairing_code RPC. Each failure carries lastError
 * or the text from extractError.
 */
package com.example.earntime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun TimeSyncManager.createPairingCode(): Result<PairingCodeInfo> = withContext(Dispatchers.IO) {
    if (backendType != BackendType.SUPABASE_CLOUD) {
        return@withContext Result.failure(IllegalStateException("Переключитесь в EarnTime Cloud для сопряжения по QR"))
    }

    if (!ensureSupabaseAuth()) {
        return@withContext Result.failure(IllegalStateException(lastError ?: "Нет связи с сервером"))
    }

    val payload = JSONObject().apply {
        put("p_device_name", deviceDisplayName)
        put("p_platform", "android")
    }.toString()

    val (code, response) = postSupabaseRpc("create_pairing_code", payload)
    if (code !in 200..299) {
        return@withContext Result.failure(IllegalStateException(extractError(code, response)))
    }

    // Missing fields fall back to empty strings and a 600-second TTL instead of failing, so a 2xx
    // reply can still yield a blank code.
    val json = JSONObject(response)
    Result.success(
        PairingCodeInfo(
            code = json.optString("code", ""),
            formattedCode = json.optString("formatted_code", ""),
            expiresAt = json.optString("expires_at", ""),
            ttlSeconds = json.optInt("ttl_seconds", 600)
        )
    )
}
