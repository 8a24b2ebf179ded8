// Stand-in for the cloud backend (a Supabase project) and the local LAN server, which serve the
// same HTTP API: anonymous sign-up and the RPCs that TimeSyncManager calls. Users, wallets,
// pairing codes and devices live in memory. Run: BackendStandIn <port> <opening balance seconds>.
package com.example.earntime.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class BackendStandIn(port: Int, private val openingBalance: Int) {
    private class User(val id: String, var wallet: String, var deviceName: String, var platform: String, var lastSeen: Instant)
    private class PairingCode(val wallet: String, val expiresAt: Instant)

    /**
     * All of this is held in memory only and is lost when the process ends, unlike a Supabase
     * database.
     */
    private val users = LinkedHashMap<String, User>() // by access token
    private val balances = HashMap<String, Int>() // by wallet
    private val codes = HashMap<String, PairingCode>()
    private val spends = HashMap<String, Int>() // balance after each idempotency key
    private val server = HttpServer.create(InetSocketAddress(port), 0)
    val url get() = "http://localhost:${server.address.port}"

    init {
        // One dispatcher thread: the requests run one at a time.
        server.createContext("/") { exchange ->
            try {
                respond(exchange, handle(exchange))
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun respond(exchange: HttpExchange, reply: Pair<Int, Any>) {
        val bytes = reply.second.toString().toByteArray()
        exchange.sendResponseHeaders(reply.first, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun error(code: Int, message: String) = Pair(code, JSONObject().put("message", message))

    private fun handle(exchange: HttpExchange): Pair<Int, Any> {
        // No apikey header is checked, though Supabase's gateway requires one on every request.
        val body = JSONObject(exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" })
        val path = exchange.requestURI.path
        if (path == "/auth/v1/signup") {
            val data = body.optJSONObject("data") ?: JSONObject()
            val user = User(UUID.randomUUID().toString(), newWallet(openingBalance), data.optString("device_name", "Устройство"),
                data.optString("platform", "unknown"), Instant.now())
            // The token is a random UUID rather than the JWT that Supabase issues, and it never
            // expires.
            val token = UUID.randomUUID().toString()
            users[token] = user
            // Only the access token, its type and the user id are returned, while Supabase's
            // sign-up also returns a refresh token and expiry.
            return Pair(200, JSONObject().put("access_token", token).put("token_type", "bearer")
                .put("user", JSONObject().put("id", user.id)))
        }
        // Any path other than sign-up and the RPCs gives 404, though Supabase also serves tables
        // and other auth routes.
        if (!path.startsWith("/rest/v1/rpc/")) return error(404, "Not found")
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = users[token] ?: return error(401, "Invalid JWT")
        user.lastSeen = Instant.now()
        return when (path.removePrefix("/rest/v1/rpc/")) {
            "create_pairing_code" -> createCode(user)
            "claim_pairing_code" -> claimCode(user, body)
            "list_paired_devices" -> Pair(200, JSONArray(users.values.filter { it.wallet == user.wallet }.map {
                JSONObject().put("user_id", it.id).put("device_name", it.deviceName).put("platform", it.platform)
                    .put("is_current", it === user).put("last_seen_at", it.lastSeen.toString())
            }))
            "unlink_device" -> {
                val targetId = body.opt("p_target_user_id")
                val target = if (targetId == JSONObject.NULL) user else users.values.find { it.id == targetId }
                if (target == null || target.wallet != user.wallet) return error(400, "Устройство не найдено")
                target.wallet = newWallet(0)
                Pair(200, JSONObject().put("status", "unlinked"))
            }
            "spend_seconds" -> spend(user, body)
            "get_wallet_balance" -> Pair(200, JSONObject().put("balance_seconds", balances[user.wallet]))
            else -> error(404, "Could not find the function")
        }
    }

    private fun newWallet(balance: Int) = UUID.randomUUID().toString().also { balances[it] = balance }

    private fun createCode(user: User): Pair<Int, Any> {
        var code: String
        do code = "%06d".format((0..999_999).random()) while (code in codes)
        val expiresAt = Instant.now().plusSeconds(600)
        codes[code] = PairingCode(user.wallet, expiresAt)
        return Pair(200, JSONObject().put("code", code).put("formatted_code", "${code.take(3)}-${code.drop(3)}")
            .put("expires_at", expiresAt.toString()).put("ttl_seconds", 600))
    }

    private fun claimCode(user: User, body: JSONObject): Pair<Int, Any> {
        val code = codes[body.optString("p_code")]
        if (code == null || code.expiresAt.isBefore(Instant.now())) {
            return Pair(200, JSONObject().put("status", "invalid").put("error", "Код не найден или истёк"))
        }
        codes.remove(body.optString("p_code"))
        user.wallet = code.wallet
        user.deviceName = body.optString("p_device_name", user.deviceName)
        user.platform = body.optString("p_platform", user.platform)
        return Pair(200, JSONObject().put("status", "paired").put("balance_seconds", balances[code.wallet]))
    }

    private fun spend(user: User, body: JSONObject): Pair<Int, Any> {
        val key = body.optString("p_idempotency_key")
        spends[key]?.let { return Pair(200, JSONObject().put("balance_seconds", it)) }
        val seconds = body.optInt("p_seconds")
        val balance = balances.getValue(user.wallet)
        if (seconds <= 0 || seconds > balance) return error(400, "Недостаточно времени на балансе")
        balances[user.wallet] = balance - seconds
        spends[key] = balance - seconds
        return Pair(200, JSONObject().put("balance_seconds", balance - seconds))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendStandIn(args.getOrNull(0)?.toInt() ?: 54321, args.getOrNull(1)?.toInt() ?: 3600)
            println("Backend stand-in on ${server.url}")
        }
    }
}
