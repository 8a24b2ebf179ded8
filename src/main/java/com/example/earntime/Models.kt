/*
 * Values passed between server, preferences and UI: launchable apps, paired devices, pairing codes
 * and the chosen server.
 */
package com.example.earntime

data class InstalledAppItem(val packageName: String, val label: String)

data class PairedDevice(
    val userId: String,
    val deviceName: String,
    val platform: String,
    val isCurrent: Boolean,
    val lastSeenAt: String
)

data class PairingCodeInfo(val code: String, val formattedCode: String, val expiresAt: String, val ttlSeconds: Int)

enum class BackendType { SUPABASE_CLOUD, LAN }
