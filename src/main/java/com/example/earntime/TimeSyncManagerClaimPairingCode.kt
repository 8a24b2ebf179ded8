/*
 * Claims a pairing code typed or scanned by the user, and works only with the cloud backend. It
 * extracts the code, makes sure an auth session exists, and posts the code with this device's name
 * and platform to the claim_pairing_code RPC. The reply becomes a Result that carries the balance
 * in seconds.
 */
package com.example.earntime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun TimeSyncManager.claimPairingCode(rawInput: String): Result<Int> = withContext(Dispatchers.IO) {
    if (backendType != BackendType.SUPABASE_CLOUD) {
        return@withContext Result.failure(IllegalStateException("Переключитесь в EarnTime Cloud для сопряжения по коду"))
    }

    val code = QrCodeHelper.extractPairingCode(rawInput)
    // The length check runs on what extractPairingCode returns, not on rawInput, so the raw
    // input's own length does not decide it.
    if (code.length != 6) {
        return@withContext Result.failure(IllegalArgumentException("Введите 6-значный код (например: 582-419)"))
    }

    if (!ensureSupabaseAuth()) {
        return@withContext Result.failure(IllegalStateException(lastError ?: "Нет связи с сервером"))
    }

    val payload = JSONObject().apply {
        put("p_code", code)
        put("p_device_name", deviceDisplayName)
        put("p_platform", "android")
    }.toString()

    val (statusCode, response) = postSupabaseRpc("claim_pairing_code", payload)
    if (statusCode !in 200..299) {
        return@withContext Result.failure(IllegalStateException(extractError(statusCode, response)))
    }

    val json = JSONObject(response)
    // A 2xx reply alone is not success: only status "paired" counts. Any other status fails with
    // the server's error text or a default message, and a missing balance becomes 0.
    if (json.optString("status") == "paired") {
        Result.success(json.optInt("balance_seconds", 0))
    } else {
        Result.failure(IllegalStateException(json.optString("error", "Не удалось привязать устройство")))
    }
}
