/*
 * Holds the app's connection settings and makes the blocking HTTP calls behind the balance.
 * Balance requests go balanceRpc, ensureSupabaseAuth, postSupabaseRpc, post, and each rebuilds the
 * URL from backendType and lanAddress, so a settings change applies from the next request. A
 * session token is stored per base URL; the first call that finds none creates it, and a 401
 * removes it. init must run before anything else, since every setting lives in the lateinit prefs.
 */
package com.example.earntime

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Speaks Supabase's HTTP API (anonymous sign-up, RPCs) to the cloud URL, or with BackendType.LAN
 * to the local server, which serves the same API. The settings and each server's session token
 * persist in SharedPreferences.
 */
object TimeSyncManager {
    private lateinit var prefs: SharedPreferences

    /**
     * The setter persists every assignment, including the one init makes with the stored value.
     */
    var backendType = BackendType.SUPABASE_CLOUD
        set(value) {
            field = value
            prefs.edit().putString("backend_type", value.name).apply()
        }
    var lanAddress: String
        get() = prefs.getString("lan_address", "") ?: ""
        set(value) = prefs.edit().putString("lan_address", value.trim()).apply()
    var lastError: String? = null
    var connectedDevicesCount = 1
    var supabaseBalance = -1
    val deviceDisplayName: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    private val baseUrl: String
        get() = if (backendType == BackendType.LAN) {
            lanAddress.let { if ("://" in it) it else "http://$it" }.trimEnd('/')
        } else {
            prefs.getString("cloud_url", "http://localhost:54321")!!.trimEnd('/')
        }
    /**
     * One stored session per server, so switching backend never sends one server's token to
     * another.
     */
    private val tokenKey get() = "token:$baseUrl"

    fun init(context: Context) {
        prefs = context.getSharedPreferences("earntime", Context.MODE_PRIVATE)
        // prefs must be set first because the backendType setter writes to it; an unknown stored
        // name makes valueOf throw.
        backendType = BackendType.valueOf(prefs.getString("backend_type", null) ?: BackendType.SUPABASE_CLOUD.name)
        lastError = null
    }

    fun ensureSupabaseAuth(): Boolean {
        // A stored token is reused without a network call; only a 401 in postSupabaseRpc clears
        // it.
        if (prefs.contains(tokenKey)) return true
        val data = JSONObject().put("device_name", deviceDisplayName).put("platform", "android")
        val (code, body) = post("/auth/v1/signup", JSONObject().put("data", data).toString(), null)
        if (code !in 200..299) {
            lastError = extractError(code, body)
            return false
        }
        prefs.edit().putString(tokenKey, JSONObject(body).getString("access_token")).apply()
        return true
    }

    fun postSupabaseRpc(name: String, json: String): Pair<Int, String> {
        val result = post("/rest/v1/rpc/$name", json, prefs.getString(tokenKey, null))
        // A refused session is dropped, so the next call signs up again.
        if (result.first == 401) prefs.edit().remove(tokenKey).apply()
        return result
    }

    fun extractError(code: Int, body: String): String {
        // Code 0 is post's marker for an exception, with the exception text as body.
        if (code == 0) return "Нет связи с сервером: $body"
        val json = runCatching { JSONObject(body) }.getOrNull()
        // The first non-empty field wins, e.g. a body with msg x and error y gives x; a body that
        // is not JSON or has none of these keys gives the code-based message.
        return listOf("message", "error_description", "msg", "error")
            .firstNotNullOfOrNull { key -> json?.optString(key)?.takeIf { it.isNotEmpty() } }
            ?: "Ошибка сервера ($code)"
    }

    /** Fetches the wallet balance into supabaseBalance; -1 and lastError when it fails. */
    suspend fun fetchWalletBalance(): Int = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher because HttpURLConnection blocks; a failure stores -1 here
        // too, replacing the last good balance.
        supabaseBalance = balanceRpc("get_wallet_balance", "{}")
        supabaseBalance
    }

    /** Spends seconds once per idempotency key; gives the new balance, or -1 with lastError. */
    fun spendSupabaseSeconds(seconds: Int, pkg: String, idempotencyKey: String): Int {
        // Runs on the calling thread; unlike fetchWalletBalance there is no dispatcher switch.
        val payload = JSONObject().put("p_seconds", seconds).put("p_package", pkg)
            .put("p_idempotency_key", idempotencyKey).toString()
        val balance = balanceRpc("spend_seconds", payload)
        // A failed spend keeps the last known balance in supabaseBalance.
        if (balance >= 0) supabaseBalance = balance
        return balance
    }

    /** Runs an RPC that answers balance_seconds; -1 with lastError when it fails. */
    private fun balanceRpc(name: String, json: String): Int {
        if (!ensureSupabaseAuth()) return -1
        val (code, body) = postSupabaseRpc(name, json)
        if (code !in 200..299) {
            lastError = extractError(code, body)
            return -1
        }
        return JSONObject(body).getInt("balance_seconds")
    }

    private fun post(path: String, json: String, token: String?): Pair<Int, String> = try {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        // Up to 5 s to connect and 10 s per read; a timeout comes back as code 0 through the
        // catch.
        connection.connectTimeout = 5000
        connection.readTimeout = 10000
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The apikey header goes with every request, read from preferences with a fixed fallback.
        connection.setRequestProperty("apikey", prefs.getString("anon_key", "anon"))
        if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { it.write(json.toByteArray()) }
        val code = connection.responseCode
        // HttpURLConnection throws from inputStream on error codes, so bodies of 400 and above
        // come from errorStream, which may be null and then reads as empty.
        val stream = if (code < 400) connection.inputStream else connection.errorStream
        Pair(code, stream?.bufferedReader()?.use { it.readText() } ?: "")
    } catch (e: Exception) {
        // Every failure, a malformed URL included, becomes code 0, which extractError reports as
        // no connection.
        Pair(0, e.toString())
    }
}
