/*
 * Fetches the devices paired with this account from the list_paired_devices RPC and maps each
 * array element to a PairedDevice, with defaults for missing fields. It also updates
 * connectedDevicesCount as a side effect. A backend other than the cloud one gets an empty
 * success.
 */
package com.example.earntime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

internal suspend fun TimeSyncManager.listPairedDevices(): Result<List<PairedDevice>> = withContext(Dispatchers.IO) {
    if (backendType != BackendType.SUPABASE_CLOUD) {
        // This path makes no network call and leaves connectedDevicesCount unchanged.
        return@withContext Result.success(emptyList())
    }

    if (!ensureSupabaseAuth()) {
        return@withContext Result.failure(IllegalStateException(lastError ?: "Нет связи с сервером"))
    }

    val (code, response) = postSupabaseRpc("list_paired_devices", "{}")
    if (code !in 200..299) {
        return@withContext Result.failure(IllegalStateException(extractError(code, response)))
    }

    // The body must be a JSON array of objects. Any other shape throws from JSONArray or
    // getJSONObject instead of returning a failure Result.
    val array = JSONArray(response)
    val devices = mutableListOf<PairedDevice>()
    for (idx in 0 until array.length()) {
        val item = array.getJSONObject(idx)
        devices.add(
            PairedDevice(
                userId = item.optString("user_id", ""),
                deviceName = item.optString("device_name", "Устройство"),
                platform = item.optString("platform", "unknown"),
                isCurrent = item.optBoolean("is_current", false),
                lastSeenAt = item.optString("last_seen_at", "")
            )
        )
    }

    // The current device always counts as connected
    connectedDevicesCount = maxOf(1, devices.size)
    Result.success(devices)
}
