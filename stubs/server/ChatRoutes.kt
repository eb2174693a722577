// The chat area's paths of the replacement server: the uploads (presigned URLs for single and multipart uploads, the
// presigned PUTs themselves on a file store of this machine that stands in for S3, the server joining a multipart
// upload's parts) and the files kept, served back by their key.
package server

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The chat routes of this server (what a test reads the kept files from). */
val ApiServer.chat: ChatRoutes get() = ChatRoutes.of.getValue(this)

class ChatRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, ChatRoutes>())
    }

    init {
        of[server] = this
    }

    /**
     * A message's metadata as the server keeps and serves it: an attachment's uploaded key ("uri") becomes its
     * download "url" on the file store (and its "thumb_url"), a document's "fileName" its "filename".
     */
    fun keptMetadata(sent: String): String = if (sent.isBlank()) sent else served(com.google.gson.JsonParser.parseString(sent)).toString()

    private fun served(json: com.google.gson.JsonElement): com.google.gson.JsonElement = when {
        json.isJsonArray -> com.google.gson.JsonArray().apply { json.asJsonArray.forEach { add(served(it)) } }
        json.isJsonObject -> JsonObject().apply {
            json.asJsonObject.entrySet().forEach { (name, value) ->
                when (name) {
                    // The server's preview of an upload (for a photo, the photo itself) is its "thumb_url".
                    "uri" -> { addProperty("url", storeUrl + value.asString); addProperty("thumb_url", storeUrl + value.asString) }
                    "fileName" -> add("filename", value)
                    else -> add(name, served(value))
                }
            }
        }
        else -> json
    }

    /** The files uploaded, by key (as the app later names them in messages and posts). */
    val files = ConcurrentHashMap<String, ByteArray>()

    /** The uploads handed out and not yet done: each presigned URL's signature to its key (and part, for multipart). */
    private class Grant(val key: String, val uploadId: String?, val partNumber: Int?)

    private val grants = ConcurrentHashMap<String, Grant>()
    private val parts = ConcurrentHashMap<String, ConcurrentHashMap<Int, ByteArray>>()

    /** The stand-in for S3: presigned PUTs land here, and GET /{key} (or /{environment}/{key}) serves a kept file. */
    private val store: HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange -> exchange.use { putOrGet(it) } }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }

    /** The file store's base URL (where the app's asset URLs are to point in runs and tests). */
    val storeUrl: String get() = "http://localhost:${store.address.port}/"

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes)

    private fun grant(key: String, uploadId: String? = null, partNumber: Int? = null): String {
        val signature = UUID.randomUUID().toString().replace("-", "")
        grants[signature] = Grant(key, uploadId, partNumber)
        return storeUrl + key + "?X-Amz-Signature=" + signature + (partNumber?.let { "&partNumber=$it&uploadId=$uploadId" } ?: "")
    }

    private fun newKey(userId: Int, extension: String) =
        "chat/$userId/" + UUID.randomUUID().toString() + if (extension.isEmpty()) "" else ".$extension"

    private fun putOrGet(exchange: com.sun.net.httpserver.HttpExchange) {
        val key = exchange.requestURI.path.removePrefix("/")
        val signature = exchange.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("X-Amz-Signature=") }
            ?.substringAfter('=')
        val (status, body) = when (exchange.requestMethod) {
            "PUT" -> {
                val bytes = exchange.requestBody.readBytes()
                val grant = signature?.let { grants[it] }
                val md5 = exchange.requestHeaders.getFirst("Content-MD5")
                when {
                    grant == null || grant.key != key -> 403 to "<Error><Code>SignatureDoesNotMatch</Code></Error>"
                    md5 != null && !md5(bytes).contentEquals(Base64.getDecoder().decode(md5)) ->
                        400 to "<Error><Code>BadDigest</Code></Error>"
                    else -> {
                        grants.remove(signature)
                        if (grant.partNumber == null) files[key] = bytes
                        else parts[grant.uploadId!!]?.put(grant.partNumber, bytes)
                        exchange.responseHeaders.add("ETag", "\"" + md5(bytes).joinToString("") { "%02x".format(it) } + "\"")
                        200 to ""
                    }
                }
            }
            "GET" -> (files[key] ?: files[key.substringAfter('/')])?.let { 200 to it } ?: (404 to "<Error><Code>NoSuchKey</Code></Error>")
            else -> 405 to ""
        }
        val bytes = if (body is ByteArray) body else body.toString().toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /** The channels each user muted, by user id. */
    val muted = ConcurrentHashMap<Int, MutableSet<Int>>()

    /** The messages retracted (deleted for everyone), by id. */
    val retracted: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /**
     * [userId] read the channel [channelId] up to [messageId] (what PUT /v1/channels/{id}/read does for the signed-in
     * user): kept (PushRoutes' reads), and the channel's other members told (MESSAGE_READ_V2), as their messages' read records.
     */
    fun read(channelId: Int, userId: Int, messageId: Long) {
        server.pushes.read.merge(channelId to userId, messageId, ::maxOf)
        pushToOthers(channelId, userId, mapOf("push_type" to "MESSAGE_READ_V2", "channel_id" to channelId, "user_id" to userId, "message_id" to messageId))
    }

    /** Pushes [payload] to the members of the channel [channelId] other than [senderId]. */
    private fun pushToOthers(channelId: Int, senderId: Int, payload: Map<String, Any?>) =
        server.social.members(channelId).filter { it != senderId }.forEach { server.push(it, payload) }

    /** A message the server took goes to the channel's other members as MESG (the channel, the sender, the message before it). */
    fun delivered(message: ApiServer.ChatMessage) {
        val channel = server.social.channels[message.channelId]
        val previous = server.messageIds(message.channelId).filter { it < message.id }.maxOrNull() ?: 0L
        pushToOthers(message.channelId, message.senderId, mapOf(
            "push_type" to "MESG", "channel_id" to message.channelId, "channel_topic" to channel?.topic.orEmpty(),
            "channel_type" to (channel?.type ?: "DISTINCT"), "channel_avatar_url" to channel?.avatarUrl.orEmpty(),
            "channel_name" to channel?.name.orEmpty(), "client_message_id" to message.clientMessageId,
            "metadata" to message.metadata.ifEmpty { "{}" }, "msg_type" to message.type, "message" to message.message,
            "sender_id" to message.senderId, "sender_name" to server.social.users[message.senderId]?.nickname.orEmpty(), "sender_avatar_url" to "",
            "message_id" to message.id, "created_at" to message.createdAt, "sender_phone" to server.social.users[message.senderId]?.phone.orEmpty(),
            "reply_message_id" to message.replyMessageId, "previous_message_id" to previous,
        ))
    }

    override fun answer(call: Call): Pair<Int, Any>? {
        val userId = call.userId
        return when {
            // Messages of the signed-in user deleted for everyone: kept as retracted, and the channel's other members told (MESG_RETRACT).
            call.path == "/v1/messages/retract" && call.method == "PUT" -> {
                val channelId = call.field("channel_id").toInt()
                val mine = call.request.getAsJsonArray("message_ids").map { it.asLong }.mapNotNull { id ->
                    server.chatMessages.firstOrNull { it.id == id && it.channelId == channelId && it.senderId == userId } }
                when {
                    userId == null -> 401 to mapOf("code" to "400401", "message" to "Not signed in")
                    mine.isEmpty() -> 404 to mapOf("code" to "404001", "message" to "No such message of yours")
                    else -> 200 to emptyMap<String, Any>().also {
                        mine.forEach { message ->
                            retracted.add(message.id)
                            pushToOthers(channelId, userId, mapOf("push_type" to "MESG_RETRACT", "message_id" to message.id.toString(),
                                "client_message_id" to message.clientMessageId, "sender_id" to userId, "channel_id" to channelId))
                        }
                    }
                }
            }
            // Messages forwarded by the signed-in user: each message taken into each of the channels (theirs), as sent there.
            call.path == "/v2/messages/forward" && call.method == "POST" -> {
                if (userId == null) return 401 to mapOf("code" to "400401", "message" to "Not signed in")
                val channels = call.request.getAsJsonArray("channel_ids").map { it.asInt }
                val messages = call.request.getAsJsonArray("messages").map { it.asJsonObject }
                fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
                if (channels.isEmpty() || channels.any { userId !in server.social.members(it) })
                    return 403 to mapOf("code" to "400018", "message" to "Not a member of every channel")
                200 to channels.flatMap { channelId ->
                    messages.map { server.takeMessage(userId, channelId, it.text("client_message_id"), it.text("message"),
                        keptMetadata(it.text("metadata")).ifEmpty { "{}" }, it.text("msg_type")) }
                }.map { mapOf("id" to it.id, "channel_id" to it.channelId, "sender_id" to it.senderId,
                    "client_message_id" to it.clientMessageId, "message" to it.message, "metadata" to it.metadata,
                    "msg_type" to it.type, "reply_message_id" to it.replyMessageId, "is_retract" to 0,
                    "created_at" to it.createdAt, "updated_at" to it.createdAt) }
            }
            // Channels muted or unmuted for the signed-in user; a channel the user is not a member of fails (400018).
            (call.path == "/v2/channels/mute" || call.path == "/v2/channels/unmute") && call.method == "PUT" -> {
                if (userId == null) return 401 to mapOf("code" to "400401", "message" to "Not signed in")
                val (theirs, others) = call.request.getAsJsonArray("channel_ids").map { it.asInt }
                    .partition { userId in server.social.members(it) }
                val mine = muted.getOrPut(userId) { ConcurrentHashMap.newKeySet() }
                if (call.path.endsWith("/mute")) mine.addAll(theirs) else mine.removeAll(theirs.toSet())
                200 to mapOf("success_count" to theirs.size, "failure_count" to others.size,
                    "errors" to others.map { mapOf("channel_id" to it, "code" to "400018") })
            }
            call.method != "POST" || !call.path.startsWith("/v1/upload/") -> null
            userId == null -> 401 to mapOf("code" to "400401", "message" to "Not signed in")
            // One presigned PUT per extension asked, in order.
            call.path == "/v1/upload/gen-presigned-url" -> 200 to mapOf("files" to call.request.getAsJsonArray("extensions").map {
                val key = newKey(userId, it.asString)
                mapOf("key" to key, "url" to grant(key))
            })
            // An upload in parts: a presigned PUT for each of part_number parts; the server joins them when told.
            call.path == "/v1/upload/gen-multipart-presigned-url" -> {
                val key = newKey(userId, call.field("extension"))
                val uploadId = UUID.randomUUID().toString()
                parts[uploadId] = ConcurrentHashMap()
                grants["upload-$uploadId"] = Grant(key, uploadId, null)
                200 to mapOf("key" to key, "upload_id" to uploadId, "complete_url" to "$storeUrl$key?uploadId=$uploadId",
                    "urls" to (1..call.field("part_number").toInt().coerceAtLeast(1)).map { grant(key, uploadId, it) })
            }
            // The parts, in part order, become the file at key; each part's ETag must be the one its PUT got.
            call.path == "/v1/upload/complete-multipart-upload" -> {
                val uploadId = call.field("upload_id")
                val uploaded = parts[uploadId]
                val asked = call.request.getAsJsonArray("parts").map { it.asJsonObject }
                    .map { it.get("part_number").asInt to it.get("etag").asString.trim('"') }.sortedBy { it.first }
                when {
                    uploaded == null || grants["upload-$uploadId"]?.key != call.field("key") ->
                        404 to mapOf("code" to "404001", "message" to "No such upload")
                    asked.isEmpty() || asked.any { (n, etag) -> uploaded[n]?.let { md5(it).joinToString("") { b -> "%02x".format(b) } } != etag } ->
                        400 to mapOf("code" to "400001", "message" to "A part is missing or its ETag is wrong")
                    else -> {
                        files[call.field("key")] = asked.map { uploaded.getValue(it.first) }.reduce { a, b -> a + b }
                        parts.remove(uploadId)
                        grants.remove("upload-$uploadId")
                        200 to emptyMap<String, Any>()
                    }
                }
            }
            else -> null
        }
    }
}
