// The media area's paths of the replacement server: a chat's shared media (its photo and video messages), computed
// from the chat messages the server took (ApiServer.chatMessages), less those retracted.
package server

class MediaRoutes(private val server: ApiServer) : Routes {

    override fun answer(call: Call): Pair<Int, Any>? {
        val channelId = Regex("/v1/channels/(\\d+)/media-messages").matchEntire(call.path)?.groupValues?.get(1)?.toInt()
        if (channelId == null || call.method != "GET") return null
        if (call.userId == null) return 401 to mapOf("code" to "400401", "message" to "Not signed in")
        // 20 a page, newest first, older than message_id when given; last_message_id names where the next page starts (null: no more).
        val before = call.query["message_id"]?.toLongOrNull()
        val media = server.chatMessages.filter { it.channelId == channelId && it.type in setOf("IMAGE", "VIDEO") &&
            it.id !in server.chat.retracted && (before == null || it.id < before) }.sortedByDescending { it.id }
        val page = media.take(20)
        return 200 to mapOf("last_message_id" to page.lastOrNull()?.id?.takeIf { media.size > page.size }, "messages" to page.map {
            mapOf("channel_id" to it.channelId, "client_message_id" to it.clientMessageId, "created_at" to it.createdAt,
                "id" to it.id, "is_retract" to 0, "message" to it.message, "metadata" to it.metadata, "msg_type" to it.type,
                "reply_message_id" to it.replyMessageId, "sender_id" to it.senderId, "updated_at" to it.createdAt)
        })
    }
}
