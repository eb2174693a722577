// Replacement API server for the start command and tests: a small HTTP server on this machine that
// answers the account calls the app makes before it has a session (register status, OTPs, sign-up,
// sign-in on a device, the PIN check and the access token). It keeps accounts and codes in memory;
// each OTP's code is random and kept in sentCodes, as if it had been sent by SMS. It also serves the
// lifestyle posts added with addPost (LifestyleRoutes keeps them).
// The places the app creates (POST /v1/pois, PlacesRoutes) are kept in places.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/** One request as an area's routes see it: its path, method, query, JSON body and the signed-in user (by the bearer token). */
class Call(val exchange: HttpExchange, val request: JsonObject, val userId: Int?) {
    val path: String get() = exchange.requestURI.path
    val method: String get() = exchange.requestMethod
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    fun field(name: String): String = request.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
}

/** An area's paths (one file each under stubs/server): the answer to [call], or null when the path is not the area's. */
fun interface Routes {
    fun answer(call: Call): Pair<Int, Any>?
}

class ApiServer {

    internal class Account(val id: Int, val phone: String, val nickname: String, var pinCode: String, var deviceUid: String) {
        /** Wrong PINs in a row; the fifth locks the account (status 3) until the PIN is reset. */
        var failTimes = 0

        /** The PIN check's status as the app reads it: 1 right, 2 wrong, 3 locked. */
        fun check(pin: String): Int = when {
            failTimes >= 5 -> 3
            pin == pinCode -> { failTimes = 0; 1 }
            else -> if (++failTimes >= 5) 3 else 2
        }
    }

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    internal val accounts = ConcurrentHashMap<String, Account>()
    private val otps = ConcurrentHashMap<Int, String>()
    private val credentials = ConcurrentHashMap<String, String>()

    /** The code of each OTP, by phone: what the SMS would have carried. */
    val sentCodes = ConcurrentHashMap<String, String>()

    /** A lifestyle post [id] that the user [userId] ([nickname]) wrote, without comments, mentions or media (LifestyleRoutes keeps it). */
    fun addPost(id: Int, userId: Int, nickname: String, content: String) {
        lifestyle.addPost(id, userId, nickname, content)
    }

    internal class ChannelMessage(val id: Long, val channelId: Int, val senderId: Int, val type: String, val message: String, val metadata: String, val createdAt: String,
        val clientMessageId: String? = null, val replyMessageId: Long? = null)

    internal val channelMessages = ConcurrentHashMap<Long, ChannelMessage>()

    /** The ids of the messages added to the channel [channelId]. */
    fun messageIds(channelId: Int): List<Long> = channelMessages.values.filter { it.channelId == channelId }.map { it.id }

    /** A message [id] that the user [senderId] wrote in the channel [channelId]: its [message] as the app sends it (a text encrypted under the chat's AES key). */
    fun addMessage(id: Long, channelId: Int, senderId: Int, type: String, message: String, metadata: String = "{}") {
        channelMessages[id] = ChannelMessage(id, channelId, senderId, type, message, metadata, date(System.currentTimeMillis()))
    }

    /** A chat message the server took (POST /v2/messages), as the app sent it (a text sealed with the chat's key), with the server's id. */
    class ChatMessage(val id: Long, val channelId: Int, val senderId: Int, val clientMessageId: String, val message: String,
        val metadata: String, val type: String, val replyMessageId: Long?, val createdAt: String)

    /** The chat messages the server took, in order. */
    val chatMessages = java.util.concurrent.CopyOnWriteArrayList<ChatMessage>()

    /**
     * Takes [senderId]'s message into the channel (a client id once per channel), as POST /v2/messages does for the
     * signed-in user and another device of [senderId] would: kept in [chatMessages] and pushed as MESG to the channel's other members.
     */
    fun takeMessage(senderId: Int, channelId: Int, clientMessageId: String, message: String, metadata: String = "{}",
        type: String = "TEXT", replyMessageId: Long? = null): ChatMessage = synchronized(chatMessages) {
        chatMessages.firstOrNull { it.channelId == channelId && it.clientMessageId == clientMessageId }
            ?: ChatMessage((channelMessages.keys + chatMessages.map { it.id }).maxOrNull()?.plus(1) ?: 1L, channelId, senderId,
                clientMessageId, message, metadata, type, replyMessageId, date(System.currentTimeMillis()))
                .also {
                    chatMessages.add(it)
                    channelMessages[it.id] = ChannelMessage(it.id, channelId, senderId, type, message, metadata, it.createdAt, clientMessageId, replyMessageId)
                    chat.delivered(it)
                }
    }

    private val sessions = ConcurrentHashMap<String, Int>()

    /** The MQTT broker beside this server (velrotro.mqtt.url); it takes a connection whose password is an access token of this server. */
    val broker = MqttBroker { sessions[it] }

    /** Pushes [payload] (as JSON) to the user [userId]'s connected app over the broker, as the real server does; false when that app is not connected. */
    fun push(userId: Int, payload: Any): Boolean = broker.publish(userId.toString(), "user/$userId", gson.toJson(payload).toByteArray())

    /** The areas' routes, asked in turn for a path this file does not serve (each area adds its line under its name). */
    private val areas: List<Routes> = listOf(
        // area: onboarding
        OnboardingRoutes(this),
        // area: chat
        ChatRoutes(this),
        // area: calls
        CallRoutes(this),
        // area: contacts and groups
        SocialRoutes(this),
        // area: lifestyle
        LifestyleRoutes(this),
        // area: places
        PlacesRoutes(this),
        // area: scan and health card
        ScanRoutes(this),
        // area: shop, receipts and points
        ShopRoutes(this),
        // area: stickers
        StickerRoutes(this),
        // area: media
        MediaRoutes(this),
        // area: web and news
        WebRoutes(this),
        // area: profile and settings
        SettingsRoutes(this),
        // area: push and background
        PushRoutes(this),
    )

    /** An account that signed up before ([phone], [nickname], its PIN [pinCode]), as sign-up keeps it; its id. */
    fun addAccount(phone: String, nickname: String, pinCode: String): Int =
        Account(accounts.size + 1, phone, nickname, pinCode, "").also { accounts[phone] = it }.id

    /** The access token [token] is the signed-in user [userId]'s (a session the device stored after signing in). */
    fun signIn(token: String, userId: Int) {
        sessions[token] = userId
    }

    /** The base URL to hand to the app (velrotro.api.url). */
    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(): ApiServer = apply {
        server.createContext("/") { exchange -> exchange.use { runCatching { answer(it) }.onFailure { e -> e.printStackTrace() } } }
        // Each request on a thread of its own, as a real server takes them: a client that stalls mid-request holds up no other.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
        broker.start()
    }

    fun stop() {
        server.stop(0)
        broker.stop()
    }

    /** This server's RSA key (read from the project folder, where tests run), whose public half the app ships as its asset public_key.pem. */
    private val privateKey = java.security.KeyFactory.getInstance("RSA").generatePrivate(
        java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getMimeDecoder().decode(
            java.io.File("stubs/server/server_key.pem").readText().lines().filterNot { it.startsWith("-----") }.joinToString("")
        ))
    )

    /** Whether the post [id] is still kept (a delete removes it). */
    fun hasPost(id: Int) = lifestyle.posts.containsKey(id)

    /** A place the app created (POST /v1/pois), as it was sent. */
    class Place(val id: Int, val name: String, val address: String, val lat: Double, val lng: Double, val categoryId: Int)

    /** The places created, by id. */
    val places = ConcurrentHashMap<Int, Place>()

    /** Opens a body the app sealed (EncryptRequestBody): the AES key under this server's RSA key, the body AES/GCM with its IV in front. */
    private fun unseal(sealed: String, sealedKey: String): String {
        val rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(javax.crypto.Cipher.DECRYPT_MODE, privateKey) }
        val key = javax.crypto.spec.SecretKeySpec(rsa.doFinal(java.util.Base64.getDecoder().decode(sealedKey)), "AES")
        val bytes = java.util.Base64.getDecoder().decode(sealed)
        val aes = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
        aes.init(javax.crypto.Cipher.DECRYPT_MODE, key, javax.crypto.spec.GCMParameterSpec(128, bytes, 0, 12))
        return String(aes.doFinal(bytes, 12, bytes.size - 12), Charsets.UTF_8)
    }

    fun date(time: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.reader().readText().let { sealed ->
            exchange.requestHeaders.getFirst("X-VelroTro-Key")?.let { unseal(sealed, it) } ?: sealed
        }
        val request = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        fun field(name: String) = request.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val path = exchange.requestURI.path
        val reply: Pair<Int, Any> = when {
            path == "/v1/users/check-register-status" ->
                // 1 registered with a verified email (a PIN reset can go there), 2 registered without one, 0 unknown.
                200 to mapOf("status" to (accounts[field("phone")]?.let { if (settings.profiles[it.id]?.get("is_email_valid") == 1) 1 else 2 } ?: 0))
            path == "/v1/otps" && exchange.requestMethod == "POST" -> {
                val id = otps.size + 1
                val code = Random.nextInt(100000, 1000000).toString()
                otps[id] = field("phone")
                sentCodes[field("phone")] = code
                200 to mapOf("expires_in" to 120, "id" to id, "prefix" to "VT")
            }
            path.startsWith("/v1/otps/") && exchange.requestMethod == "PUT" -> {
                val phone = otps[path.substringAfterLast('/').toIntOrNull()]
                if (phone == null || phone != field("phone") || sentCodes[phone] != field("code")) {
                    422 to mapOf("code" to "422001", "message" to "The code is wrong")
                } else {
                    val credential = UUID.randomUUID().toString()
                    credentials[credential] = phone
                    200 to mapOf("otp_verified_credential" to credential)
                }
            }
            path == "/v3/users" -> {
                val phone = field("phone")
                if (credentials[field("otp_verified_credential")] != phone || accounts.containsKey(phone)) {
                    422 to mapOf("code" to "422002", "message" to "The phone can't be registered")
                } else {
                    val account = Account(accounts.size + 1, phone, field("nickname"), field("pincode"), field("device_uid"))
                    accounts[phone] = account
                    val now = date(System.currentTimeMillis())
                    200 to mapOf(
                        "id" to account.id, "avatar_url" to "", "device_uid" to account.deviceUid, "email" to "",
                        "nickname" to account.nickname, "phone" to phone, "is_disable" to 0,
                        "pincode" to account.pinCode, "new_pincode" to "", "updated_at" to now, "created_at" to now,
                        "is_email_valid" to 0, "velrotro_id" to "vt${account.id}", "referral_code" to "",
                    )
                }
            }
            path == "/v2/users/update-device" -> {
                val account = accounts[field("phone")]
                val status = if (account != null && credentials[field("otp_verified_credential")] == account.phone)
                    account.check(field("pincode")) else 0
                if (status == 1) account!!.deviceUid = field("device_uid")
                200 to mapOf("fail_times" to (account?.failTimes ?: 0), "status" to status,
                    "suspend_until" to "", "user_id" to (account?.id ?: 0))
            }
            path == "/v1/users/check-pincode" -> {
                val account = accounts[field("phone")]
                val status = account?.check(field("pincode")) ?: 0
                200 to mapOf("fail_times" to (account?.failTimes ?: 0), "status" to status,
                    "suspend_until" to "", "user_id" to (account?.id ?: 0))
            }
            path == "/v1/api-token" -> {
                val account = accounts.values.firstOrNull { it.id.toString() == field("user_id") }
                if (account == null || account.pinCode != field("pincode")) {
                    401 to mapOf("code" to "400401", "message" to "Wrong pin code")
                } else {
                    200 to mapOf("expire_at" to date(System.currentTimeMillis() + 86_400_000L),
                        "token" to UUID.randomUUID().toString().also { sessions[it] = account.id })
                }
            }
            // The signed-in account's own profile and the app settings (sign-up's last steps).
            path.matches(Regex("/v1/users/\\d+")) && exchange.requestMethod == "GET" && accounts.values.any { it.id.toString() == path.substringAfterLast('/') } -> {
                val account = accounts.values.firstOrNull { it.id.toString() == path.substringAfterLast('/') }
                if (account == null) 404 to mapOf("code" to "404001", "message" to "No such user") else 200 to mapOf(
                    "id" to account.id, "avatar_url" to "", "email" to "", "is_email_valid" to 0,
                    "nickname" to account.nickname, "phone" to account.phone, "birth" to "0001-01-01", "gender" to "",
                    "religion_name" to null, "religion_id" to null, "velrotro_id" to "vt${account.id}", "referral_code" to "",
                ) + settings.profiles[account.id].orEmpty()
            }
            path == "/v1/app-config" -> 200 to mapOf(
                "status" to 0, "aes_key" to "", "sid9_format" to scan.sid9Format,
                "chat_news" to web.chatNews, "webview_allow_list" to web.allowListJson,
            )
            // A page of 20 of a channel's messages: from message_id on (seesaw 1), or before it, newest first (seesaw 0;
            // the newest when no message_id). last_message_id is the page's last message.
            path.startsWith("/v2/channels/") && path.endsWith("/messages") && exchange.requestMethod == "GET" -> {
                val query = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
                val channelId = path.removePrefix("/v2/channels/").substringBefore('/').toIntOrNull()
                val from = query["message_id"]?.toLongOrNull()
                val inChannel = channelMessages.values.filter { it.channelId == channelId }
                val page = if (query["seesaw"] == "1") inChannel.filter { from == null || it.id >= from }.sortedBy { it.id }.take(20)
                    else inChannel.filter { from == null || it.id < from }.sortedByDescending { it.id }.take(20)
                200 to mapOf("last_message_id" to page.lastOrNull()?.id, "messages" to page.map {
                    mapOf(
                        "channel_id" to it.channelId, "client_message_id" to (it.clientMessageId ?: "server-${it.id}"), "created_at" to it.createdAt,
                        "id" to it.id, "is_retract" to if (it.id in chat.retracted) 1 else 0, "message" to it.message, "metadata" to it.metadata,
                        "msg_type" to it.type, "reply_message_id" to it.replyMessageId, "sender_id" to it.senderId, "updated_at" to it.createdAt,
                    )
                })
            }
            // A chat message from the signed-in user; the same client id in a channel is taken once.
            path == "/v2/messages" && exchange.requestMethod == "POST" -> {
                val sender = sessions[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
                if (sender == null) 401 to mapOf("code" to "400401", "message" to "Not signed in") else {
                    val taken = takeMessage(sender, field("channel_id").toInt(), field("client_message_id"), field("message"),
                        chat.keptMetadata(field("metadata")), field("msg_type"), field("reply_message_id").toLongOrNull())
                    200 to mapOf(
                        "id" to taken.id, "channel_id" to taken.channelId, "sender_id" to taken.senderId,
                        "client_message_id" to taken.clientMessageId, "message" to taken.message, "metadata" to taken.metadata,
                        "msg_type" to taken.type, "reply_message_id" to taken.replyMessageId, "is_retract" to 0,
                        "created_at" to taken.createdAt, "updated_at" to taken.createdAt,
                    )
                }
            }
            // Messages deleted for the user (the ids given): the channel's pages no longer hold them.
            path.matches(Regex("/v1/channels/\\d+/messages")) && exchange.requestMethod == "DELETE" -> {
                request.getAsJsonArray("message_ids")?.forEach { channelMessages.remove(it.asLong) }
                200 to emptyMap<String, Any>()
            }
            else -> Call(exchange, request, exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { sessions[it] })
                .let { call -> areas.firstNotNullOfOrNull { it.answer(call) } }
                ?: (404 to mapOf("code" to "404000", "message" to "Not served here: $path").also { System.err.println("ApiServer: ${exchange.requestMethod} $path not served") })
        }
        val bytes = gson.toJson(reply.second).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.first, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
