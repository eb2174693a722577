// The calls area's paths of the replacement server: a call's start and end (POST /v2/voip: the caller gets its LiveKit
// room and join token, the callee the VOIP push with its own token), the strangers a user lets call (voip-whitelist),
// and the call-quality feedback. The caller and callee are the users and channel members of SocialRoutes. The LiveKit media server's
// room bookkeeping (who is in which room and what each publishes) is MediaServer below; the other device's side of a
// call (answer, decline, hang up) is played through this class's members.
package server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The calls routes of this server (what a test reads and drives the other device's side of a call through). */
val ApiServer.calls: CallRoutes get() = CallRoutes.of.getValue(this)

/**
 * The LiveKit media server's part (no media flows): its rooms, who has joined each and whether they publish a microphone
 * or a camera. A join token names its room and participant; the app's room (start/LiveKitOnHost on the host) joins
 * with it and follows the room's changes through [MediaRoom.watchers].
 */
class MediaServer(val url: String) {
    class Member(val identity: String, val name: String) {
        @Volatile var microphone = false
        @Volatile var camera = false
        /** Which of the device's cameras the published camera is ("front" or "back"). */
        @Volatile var facing = "front"
    }

    class MediaRoom(val name: String) {
        val members = ConcurrentHashMap<String, Member>()
        val watchers = CopyOnWriteArrayList<(MediaRoom) -> Unit>()
        fun changed() = watchers.forEach { it(this) }
    }

    val rooms = ConcurrentHashMap<String, MediaRoom>()
    private val tokens = ConcurrentHashMap<String, Pair<String, Member>>()

    /** A join token for [identity] ([name]) in the room [room]. */
    fun grant(room: String, identity: String, name: String): String =
        UUID.randomUUID().toString().also { tokens[it] = room to Member(identity, name) }

    /** Joins the room that [token] names, or null when no such token was granted (the server refuses it). */
    fun join(token: String): Pair<MediaRoom, Member>? {
        val (name, member) = tokens[token] ?: return null
        val room = rooms.getOrPut(name) { MediaRoom(name) }
        room.members[member.identity] = member
        room.changed()
        return room to member
    }

    fun leave(room: String, identity: String) {
        rooms[room]?.let { if (it.members.remove(identity) != null) it.changed() }
    }

    fun publish(room: String, identity: String, microphone: Boolean? = null, camera: Boolean? = null, facing: String? = null) {
        val media = rooms[room] ?: return
        val member = media.members[identity] ?: return
        microphone?.let { member.microphone = it }
        camera?.let { member.camera = it }
        facing?.let { member.facing = it }
        media.changed()
    }

    companion object {
        /** The media servers running in this process, by URL (the app's room finds its server by the URL it was given). */
        val at = ConcurrentHashMap<String, MediaServer>()
    }
}

class CallRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, CallRoutes>())
    }

    init {
        of[server] = this
    }

    val media = MediaServer("ws://localhost/livekit/" + UUID.randomUUID()).also { MediaServer.at[it.url] = it }

    /** A call: its id (the app's client_message_id), channel, caller and callee, LiveKit room, and how it went. */
    class VoipCall(val id: String, val channelId: Int, val callerId: Int, val calleeId: Int, val isVideo: Boolean, val room: String) {
        /** The voip_type of each request about this call, in order (start_call, end_call, decline_call, ...). */
        val statuses = CopyOnWriteArrayList<String>()
        @Volatile var seconds: Int? = null
    }

    val voipCalls = ConcurrentHashMap<String, VoipCall>()

    /** The data of each VOIP push that FCM would carry to a user's device, by user (the latest). */
    val voipPushes = ConcurrentHashMap<Int, Map<String, String>>()

    /** The strangers each user lets call them. */
    val whitelist = ConcurrentHashMap<Int, MutableSet<Int>>()

    /** The call-quality feedback taken, as sent. */
    val feedback = CopyOnWriteArrayList<Map<String, Any?>>()

    /** Starts a call from [callerId] in [channelId], as its app's POST /v2/voip start_call does: the caller's join token. */
    fun start(callerId: Int, channelId: Int, callId: String, isVideo: Boolean): Map<String, String>? {
        val calleeId = server.social.members(channelId).takeIf { callerId in it }?.firstOrNull { it != callerId } ?: return null
        val call = voipCalls.getOrPut(callId) { VoipCall(callId, channelId, callerId, calleeId, isVideo, "room-$callId") }
        call.statuses += "start_call"
        val caller = server.social.users[callerId] ?: SocialRoutes.User(callerId, "", "", "")
        voipPushes[calleeId] = mapOf(
            "push_type" to "VOIP", "voip_type" to "start_call", "uuid" to UUID.randomUUID().toString(),
            "caller_user_id" to "$callerId", "sender_id" to "$callerId", "sender_name" to caller.nickname,
            "sender_phone" to caller.phone, "sender_avatar_url" to caller.avatarUrl, "channel_id" to "$channelId",
            "client_message_id" to callId, "is_video" to "$isVideo", "livekit_url" to media.url, "livekit_room_name" to call.room,
            "livekit_join_token" to media.grant(call.room, "$calleeId", server.social.users[calleeId]?.nickname.orEmpty()),
        )
        return mapOf("livekit_join_token" to media.grant(call.room, "$callerId", caller.nickname),
            "livekit_room_name" to call.room, "livekit_url" to media.url)
    }

    /** The other device ([userId]) rings: its app joins the call's room with the token of its VOIP push. */
    fun ring(userId: Int) = voipPushes[userId]?.let { media.join(it.getValue("livekit_join_token")) }

    /** The other device ([userId]) answers: its microphone (and camera for a video call) goes live in the room. */
    fun answer(userId: Int, callId: String) {
        val call = voipCalls.getValue(callId)
        media.publish(call.room, "$userId", microphone = true, camera = call.isVideo)
    }

    /** The other device ([userId]) declines or hangs up: it tells the server how, and leaves the room. */
    fun hangUp(userId: Int, callId: String, status: String) {
        val call = voipCalls.getValue(callId)
        call.statuses += status
        media.leave(call.room, "$userId")
    }

    override fun answer(call: Call): Pair<Int, Any>? {
        val path = call.path
        val userId = call.userId
        return when {
            path == "/v2/voip" && call.method == "POST" -> {
                if (userId == null) return 401 to mapOf("code" to "401001", "message" to "Sign in first")
                val type = call.field("voip_type")
                val callId = call.field("client_message_id")
                if (type == "start_call") {
                    start(userId, call.field("channel_id").toInt(), callId, call.field("is_video").toBoolean())
                        ?.let { 200 to it } ?: (404 to mapOf("code" to "404001", "message" to "No one to call in this channel"))
                } else {
                    val voip = voipCalls[callId] ?: return 404 to mapOf("code" to "404001", "message" to "No such call")
                    voip.statuses += type
                    call.request.get("time")?.takeUnless { it.isJsonNull }?.let { voip.seconds = it.asInt }
                    200 to emptyMap<String, Any>()
                }
            }
            path.matches(Regex("/v1/voip-whitelist/\\d+")) && call.method == "POST" && userId != null -> {
                whitelist.getOrPut(userId) { ConcurrentHashMap.newKeySet() } += path.substringAfterLast('/').toInt()
                200 to emptyMap<String, Any>()
            }
            path.matches(Regex("/v1/voip-whitelist/\\d+/check")) && userId != null ->
                200 to mapOf("in_whitelist" to (path.split('/')[3].toInt() in whitelist[userId].orEmpty()))
            path == "/v1/feedback/call-quality" && call.method == "POST" -> {
                feedback += call.request.entrySet().associate { (key, value) -> key to if (value.isJsonNull) null else value.asString }
                200 to emptyMap<String, Any>()
            }
            else -> null
        }
    }
}
