// The onboarding area's paths of the replacement server, over ApiServer's accounts: the steps of signing in on a device
// (mute reset; the sticker home is StickerRoutes'), a PIN change and a PIN reset request, referral codes, the ads of each placement, and the
// chats to restore after signing in (the user's channels of SocialRoutes, each with its newest message).
package server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The onboarding routes of this server (what a test adds ads through). */
val ApiServer.onboarding: OnboardingRoutes get() = OnboardingRoutes.of.getValue(this)

class OnboardingRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, OnboardingRoutes>())
    }

    init {
        of[server] = this
    }

    /** The phones whose owner asked for a PIN reset (forgot-pincode), in order: the e-mail the real server sends. */
    val pinResets = CopyOnWriteArrayList<String>()

    private class AdItem(val id: Int, val slot: String, val title: String, val uri: String)

    private val ads = CopyOnWriteArrayList<AdItem>()

    /** An ad in the placement [slot] (as "welcome_button") titled [title] that opens [uri]; gives its id. */
    fun addAd(slot: String, title: String, uri: String): Int = (ads.size + 1).also { ads.add(AdItem(it, slot, title, uri)) }

    /** A user's referral code (nine characters, as the sign-up screen takes), which another user can give at sign-up. */
    fun referralCode(userId: Int) = "REF%06d".format(userId)

    private fun account(id: Int?) = server.accounts.values.firstOrNull { it.id == id }

    private fun user(path: String) = Regex("/v1/users/(\\d+)/.*").matchEntire(path)?.groupValues?.get(1)?.toIntOrNull()

    override fun answer(call: Call): Pair<Int, Any>? {
        val path = call.path
        val me = account(call.userId)
        val mine = listOf("/reset-mute-channels", "/change-pincode").any(path::endsWith) || path.matches(Regex("/v1/users/\\d+/channels"))
        return when {
            mine && (call.userId == null || user(path) != call.userId) -> unauthorized()
            path.endsWith("/reset-mute-channels") && call.method == "PUT" ->
                200 to mapOf("errors" to emptyList<Any>(), "failure_count" to 0, "success_count" to 0)
            path.endsWith("/channels") && call.method == "GET" -> 200 to server.social.channels.values.filter { call.userId in it.members }
                .mapNotNull { channel -> server.channelMessages.values.filter { it.channelId == channel.id }.maxByOrNull { it.id }?.let { latest ->
                    mapOf("avatar_url" to channel.avatarUrl, "channel_type" to channel.type, "id" to channel.id, "last_read_message_id" to 0,
                        "last_delivered_message_id" to 0, "name" to channel.name, "unread_count" to 0, "is_official" to 0,
                        "latest_message" to mapOf("channel_id" to channel.id, "client_message_id" to (latest.clientMessageId ?: "server-${latest.id}"),
                            "created_at" to latest.createdAt, "id" to latest.id, "is_retract" to 0, "message" to latest.message,
                            "metadata" to latest.metadata, "msg_type" to latest.type, "reply_message_id" to latest.replyMessageId,
                            "sender_id" to latest.senderId, "updated_at" to latest.createdAt))
                } }
            path.endsWith("/change-pincode") && call.method == "PUT" -> when (call.field("old_pincode")) {
                me?.pinCode -> { me!!.pinCode = call.field("new_pincode"); 200 to emptyMap<String, Any>() }
                else -> 422 to mapOf("code" to "422003", "message" to "The current PIN is wrong")
            }
            path == "/v1/users/forgot-pincode" && call.method == "POST" -> {
                val known = server.accounts.containsKey(call.field("phone"))
                if (known) pinResets.add(call.field("phone"))
                200 to mapOf("status" to if (known) 1 else 0)
            }
            path == "/v1/user-invitation/check-referral-codes" && call.method == "POST" -> 200 to mapOf("is_valid" to
                server.accounts.values.any { referralCode(it.id) == call.field("referral_code") && it.phone != call.field("phone") })
            path == "/v1/ads" && call.method == "GET" -> {
                val slots = call.exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.startsWith("code") }
                    .map { java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                200 to slots.associateWith { slot ->
                    ads.filter { it.slot == slot }.map {
                        mapOf("action_type" to "open_uri", "action_uri" to it.uri, "action_uri_target" to if (it.uri.startsWith("https")) "in_app" else "system",
                            "display_type" to "button", "end_at" to server.date(System.currentTimeMillis() + 86_400_000L), "id" to it.id,
                            "values" to mapOf("title" to it.title, "light_image_url" to "", "dark_image_url" to ""))
                    }
                }
            }
            else -> null
        }
    }

    private fun unauthorized() = 401 to mapOf("code" to "400401", "message" to "Not signed in")
}
