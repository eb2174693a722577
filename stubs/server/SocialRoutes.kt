// The contacts and groups area's paths of the replacement server: its users (as other devices signed them up; a test adds
// them with addUser), friendships, blocks and reports, and the channels (distinct chats and groups) with their members.
// A member added, removed or leaving, and a channel renamed, is pushed to the channel's members over the broker, as the
// real server pushes it (JOIN_CHANNEL, REMOVE_CHANNEL_MEMBER, LEAVE_CHANNEL, CHANGE_CHANNEL_INFO).
package server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The contacts and groups routes of this server: its users, friendships and channels (what other areas and tests read and add). */
val ApiServer.social: SocialRoutes get() = SocialRoutes.of.getValue(this)

class SocialRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, SocialRoutes>())
    }

    init {
        of[server] = this
    }

    /** A user of the server; [userType] 1 a person, 2 an official account (whose profile is [intro], [website], [address]). */
    class User(val id: Int, var nickname: String, var phone: String, var username: String, var avatarUrl: String = "",
        val userType: Int = 1, val intro: String = "", val website: String = "", val address: String = "")

    /** The users, by id. */
    val users = ConcurrentHashMap<Int, User>()

    /** A user [id] signed up on another device ([username] is their velrotro id). */
    fun addUser(id: Int, nickname: String, phone: String, username: String = "vt$id", userType: Int = 1,
        intro: String = "", website: String = "", address: String = ""): User =
        User(id, nickname, phone, username, "", userType, intro, website, address).also { users[id] = it }

    /** A friendship [userId] made to [friendId] (added, or found among the phone's contacts: [imported]). */
    class Friendship(val userId: Int, val friendId: Int, val imported: Boolean, val createdAt: String)

    /** Each user's friendships, by the friend's id. */
    val friends = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Friendship>>()

    /** [userId] adds [friendId] as a friend (kept once). */
    fun befriend(userId: Int, friendId: Int, imported: Boolean = false): Friendship =
        friends.getOrPut(userId) { ConcurrentHashMap() }.getOrPut(friendId) { Friendship(userId, friendId, imported, now()) }

    /** The users each user blocked. */
    val blocks = ConcurrentHashMap<Int, MutableSet<Int>>()

    fun blocked(userId: Int): MutableSet<Int> = blocks.getOrPut(userId) { ConcurrentHashMap.newKeySet() }

    /** A report form of a target type (user, contact, post, comment): its title and the reasons it offers, one to pick. */
    class ReportForm(val title: String, val reasons: List<String>)

    /** The report forms, by target type (a test adds them). */
    val reportForms = ConcurrentHashMap<String, ReportForm>()

    /** A report [userId] sent on the target [targetId] of [type], with the reasons picked (by their values). */
    class Report(val userId: Int, val type: String, val targetId: Int, val reasons: List<String>)

    /** The reports sent, in order. */
    val reports = CopyOnWriteArrayList<Report>()

    /** The parts of a velrotro id the app searched users by (velrotro_id_like), in order. */
    val usernameSearches = CopyOnWriteArrayList<String>()

    /** A channel: DISTINCT (two users) or GROUP, its members and admins in order, and when each member joined. */
    class Channel(val id: Int, val type: String, var name: String, var avatarUrl: String, val topic: String,
        val members: MutableList<Int>, val admins: MutableList<Int>, val createdAt: String, val joinedAt: MutableMap<Int, String>)

    /** The channels, by id. */
    val channels = ConcurrentHashMap<Int, Channel>()

    /** A channel [type] (DISTINCT or GROUP) named [name] of [members], [admins] among them. */
    fun addChannel(type: String, name: String, members: List<Int>, admins: List<Int> = emptyList(), avatarUrl: String = "",
        topic: String = ""): Channel = synchronized(channels) {
        val time = now()
        Channel((channels.keys.maxOrNull() ?: 0) + 1, type, name, avatarUrl, topic, CopyOnWriteArrayList(members.distinct()),
            CopyOnWriteArrayList(admins), time, ConcurrentHashMap(members.associateWith { time })).also { channels[it.id] = it }
    }

    /** The members of the channel [channelId] (none when there is no such channel). */
    fun members(channelId: Int): List<Int> = channels[channelId]?.members?.toList().orEmpty()

    private fun now() = server.date(System.currentTimeMillis())

    /** Pushes [payload] to everyone who was a member of the channel before the change ([before]) or is one now. */
    private fun pushToMembers(channel: Channel, before: List<Int>, payload: Map<String, Any?>) =
        (before + channel.members).distinct().forEach { server.push(it, payload) }

    private fun userJson(it: User) = mapOf("id" to it.id, "avatar_url" to it.avatarUrl, "velrotro_id" to it.username,
        "nickname" to it.nickname, "phone" to it.phone, "user_type" to it.userType)

    /** [it] as its user sees it ([approved]: they added the friend; else the friend added them, a request). */
    private fun friendJson(it: Friendship, approved: Boolean = true) = users[if (approved) it.friendId else it.userId]?.let { user ->
        mapOf("user_id" to user.id, "is_approve" to if (approved) 1 else 0, "approve_at" to it.createdAt, "created_at" to it.createdAt,
            "phone" to user.phone, "nickname" to user.nickname, "avatar_url" to user.avatarUrl, "is_import" to if (it.imported) 1 else 0,
            "is_online" to (user.id.toString() in server.broker.connected), "velrotro_id" to user.username, "is_disable" to 0,
            "user_type" to user.userType)
    }

    private fun channelJson(it: Channel) = mapOf("avatar_url" to it.avatarUrl, "channel_type" to it.type, "id" to it.id,
        "created_at" to it.createdAt, "updated_at" to it.createdAt, "name" to it.name, "topic" to it.topic,
        "user_ids" to it.members.toList(), "admin_user_ids" to it.admins.toList(),
        "last_message_id" to (server.chatMessages.filter { m -> m.channelId == it.id }.maxOfOrNull { m -> m.id } ?: 0L),
        "is_official" to if (it.members.any { id -> users[id]?.userType == 2 }) 1 else 0)

    private fun digits(phone: String) = phone.filter { it.isDigit() }.trimStart('0')

    private fun notFound(what: String) = 400 to mapOf("code" to "400404", "message" to "No such $what")

    private fun ints(call: Call, name: String) = call.request.getAsJsonArray(name)?.map { it.asInt }.orEmpty()

    override fun answer(call: Call): Pair<Int, Any>? {
        val me = call.userId
        val path = call.path
        val parts = path.trim('/').split('/')
        val mine = path.matches(Regex("/v1/report-form/[a-z]+(/report)?")) || path == "/v2/friends" || path == "/v2/friends/import" || path.matches(Regex("/v2/block-users(/\\d+)?")) ||
            path == "/v2/channels" || path.matches(Regex("/v2/channels/\\d+")) ||
            path.matches(Regex("/v1/channels/\\d+(/members|/join|/leave|/remove)?")) || (call.method == "GET" && (path == "/v1/users" ||
            path.matches(Regex("/v1/users/\\d+(/search-phone/[^/]+|/official-account-profile|/group-channels)?"))))
        return when {
            !mine -> null
            me == null -> 401 to mapOf("code" to "400401", "message" to "Not signed in")
            // Users: by id, by velrotro id (exact, or a part of it, 20 a page after id_gt), by phone.
            path == "/v1/users" -> {
                val type = call.query["user_type_eq"]?.toIntOrNull()
                val exact = call.query["velrotro_id_eq"]
                val like = call.query["velrotro_id_like"].orEmpty()
                val after = call.query["id_gt"]?.toIntOrNull() ?: 0
                if (like.isNotEmpty()) usernameSearches.add(like)
                200 to users.values.filter { (type == null || it.userType == type) && it.id > after && it.id != me &&
                    if (exact != null) it.username.equals(exact, true) else like.isNotEmpty() && it.username.contains(like, true) }
                    .sortedBy { it.id }.take(20).map { userJson(it) }
            }
            parts.size == 3 && parts[1] == "users" -> users[parts[2].toInt()]?.let {
                200 to mapOf("id" to it.id, "avatar_url" to it.avatarUrl, "email" to "", "is_email_valid" to 0, "nickname" to it.nickname,
                    "phone" to it.phone, "birth" to "0001-01-01", "gender" to "", "religion_name" to null, "religion_id" to null,
                    "velrotro_id" to it.username, "referral_code" to "") + server.settings.profiles[it.id].orEmpty()
            } ?: notFound("user")
            path.contains("/search-phone/") -> users.values.firstOrNull { it.id != me && digits(it.phone) == digits(parts.last()) }?.let {
                200 to mapOf("avatar_url" to it.avatarUrl, "is_approve" to if (friends[me]?.containsKey(it.id) == true) 1 else 0,
                    "is_block" to if (it.id in blocked(me)) 1 else 0, "nickname" to it.nickname, "user_id" to it.id,
                    "velrotro_id" to it.username, "user_type" to it.userType)
            } ?: (400 to mapOf("code" to "400404", "message" to "No user has this number")) // the app reads 400404 as no contact
            path.endsWith("/official-account-profile") -> users[parts[2].toInt()]?.takeIf { it.userType == 2 }?.let {
                200 to mapOf("user_id" to it.id, "velrotro_id" to it.username, "nickname" to it.nickname, "avatar_url" to it.avatarUrl,
                    "cover_url" to null, "intro" to it.intro, "opening_hours" to emptyList<Any>(), "phone" to it.phone,
                    "website_url" to it.website, "address" to it.address)
            } ?: notFound("official account")
            path.endsWith("/group-channels") -> 200 to mapOf("channels" to channels.values
                .filter { it.type == "GROUP" && parts[2].toInt() in it.members }.sortedBy { it.id }.map { channelJson(it) })
            // Friends added one at a time, or all users whose phone the phone book holds.
            // The signed-in user's friends, and the users who added them and whom they have not added (requests).
            path == "/v2/friends" && call.method == "GET" -> 200 to mapOf("friends" to (friends[me]?.values?.sortedBy { it.friendId }
                ?.mapNotNull { friendJson(it) }.orEmpty() + friends.values.mapNotNull { it[me] }
                .filter { friends[me]?.containsKey(it.userId) != true }.sortedBy { it.userId }.mapNotNull { friendJson(it, approved = false) }))
            path == "/v2/friends" && call.method == "POST" -> users[call.field("user_id").toIntOrNull()]?.takeIf { it.id != me }?.let {
                val friendship = befriend(me, it.id)
                200 to mapOf("approve_at" to friendship.createdAt, "created_at" to friendship.createdAt, "is_approve" to 1,
                    "is_import" to if (friendship.imported) 1 else 0, "inviter_id" to me, "updated_at" to friendship.createdAt, "user_id" to it.id)
            } ?: notFound("user")
            path == "/v2/friends" && call.method == "DELETE" -> {
                ints(call, "target_ids").forEach { friends[me]?.remove(it) }
                200 to emptyMap<String, Any>()
            }
            path == "/v2/friends/import" && call.method == "POST" -> {
                val phones = call.request.getAsJsonArray("phones")?.map { it.asString }.orEmpty()
                val found = phones.mapNotNull { phone -> users.values.firstOrNull { it.id != me && digits(it.phone) == digits(phone) }?.let { phone to it } }
                    .filter { (_, user) -> friends[me]?.containsKey(user.id) != true }
                found.forEach { (_, user) -> befriend(me, user.id, imported = true) }
                200 to mapOf("affected_rows" to found.size, "phones" to found.map { it.first })
            }
            // Report forms, and a report whose picked reasons are among its form's.
            path.endsWith("/report") -> reportForms[parts[2]]?.let { form ->
                val picked = call.request.getAsJsonArray("optional")?.flatMap { o -> o.asJsonObject.get("option_value")
                    .let { if (it.isJsonArray) it.asJsonArray.map { id -> id.asInt } else listOf(it.asInt) } }.orEmpty().map { form.reasons.getOrNull(it - 1) }
                if (picked.isEmpty() || null in picked) 422 to mapOf("code" to "422003", "message" to "Pick a reason of the form")
                else { reports.add(Report(me, parts[2], call.field("report_target_id").toInt(), picked.filterNotNull())); 200 to emptyMap<String, Any>() }
            } ?: notFound("report form")
            path.startsWith("/v1/report-form/") -> reportForms[parts[2]]?.let { form ->
                200 to mapOf("title" to form.title, "description" to "", "hint" to "", "optional" to listOf(mapOf("attribute_key" to "reason",
                    "editor_style" to "radio", "is_required" to true, "max_length" to null, "name" to form.title, "type" to "option",
                    "option_values" to form.reasons.mapIndexed { i, reason -> mapOf("option_id" to i + 1, "value" to reason, "level" to 1) })))
            } ?: notFound("report form")
            // Blocks: the signed-in user's list, a block and an unblock.
            path == "/v2/block-users" && call.method == "GET" -> 200 to mapOf("users" to blocked(me).mapNotNull { users[it] }.sortedBy { it.id }
                .map { mapOf("avatar_url" to it.avatarUrl, "id" to it.id, "velrotro_id" to it.username, "nickname" to it.nickname, "user_type" to it.userType) })
            path.startsWith("/v2/block-users/") -> parts[2].toIntOrNull()?.takeIf { users.containsKey(it) }?.let {
                if (call.method == "DELETE") blocked(me).remove(it) else blocked(me).add(it)
                200 to emptyMap<String, Any>()
            } ?: notFound("user")
            // Channels: a new one (a distinct chat of two users is made once), its detail, members, a rename, joins, leaves and removals.
            path == "/v2/channels" && call.method == "POST" -> {
                val type = call.field("channel_type")
                val members = (listOf(me) + ints(call, "user_ids")).distinct()
                val channel = channels.values.firstOrNull { type == "DISTINCT" && it.type == type && it.members.toSet() == members.toSet() }
                    ?: addChannel(type, call.field("name"), members, if (type == "GROUP") listOf(me) else emptyList(),
                        call.field("avatar_uri"), call.field("topic")).also { pushToMembers(it, emptyList(),
                            mapOf("push_type" to "JOIN_CHANNEL", "channel_id" to it.id, "user_ids" to it.members.toList())) }
                200 to channelJson(channel) + ("message" to null)
            }
            else -> parts.getOrNull(2)?.toIntOrNull()?.let { channels[it] }?.let { channel ->
                val before = channel.members.toList()
                when {
                    me !in before -> 403 to mapOf("code" to "403001", "message" to "Not a member of the channel")
                    parts.size == 3 && call.method == "GET" -> 200 to channelJson(channel)
                    path.endsWith("/members") -> 200 to mapOf("members" to channel.members.map { id ->
                        val user = users[id]
                        mapOf("avatar_url" to user?.avatarUrl.orEmpty(), "nickname" to user?.nickname.orEmpty(), "phone" to user?.phone.orEmpty(),
                            "user_id" to id, "last_read_message_id" to (server.pushes.read[channel.id to id] ?: 0L), "last_delivered_message_id" to 0,
                            "velrotro_id" to user?.username.orEmpty(), "joined_at" to channel.joinedAt[id], "is_disable" to 0)
                    })
                    parts.size == 3 && call.method == "PUT" -> {
                        call.request.get("name")?.takeUnless { it.isJsonNull }?.let { channel.name = it.asString }
                        call.request.get("avatar_uri")?.takeUnless { it.isJsonNull }?.let { channel.avatarUrl = it.asString }
                        pushToMembers(channel, before, mapOf("push_type" to "CHANGE_CHANNEL_INFO", "channel_id" to channel.id,
                            "avatar_url" to channel.avatarUrl, "name" to channel.name, "user_id" to me))
                        200 to emptyMap<String, Any>()
                    }
                    path.endsWith("/join") -> {
                        val added = ints(call, "user_ids").filter { it !in channel.members && users.containsKey(it) }.distinct()
                        added.forEach { channel.members.add(it); channel.joinedAt[it] = now() }
                        if (added.isNotEmpty()) pushToMembers(channel, before,
                            mapOf("push_type" to "JOIN_CHANNEL", "channel_id" to channel.id, "user_ids" to added))
                        200 to mapOf("affected_rows" to added.size, "user_ids" to added)
                    }
                    path.endsWith("/leave") -> {
                        channel.members.remove(me)
                        channel.admins.remove(me)
                        pushToMembers(channel, before, mapOf("push_type" to "LEAVE_CHANNEL", "channel_id" to channel.id, "user_ids" to listOf(me)))
                        200 to emptyMap<String, Any>()
                    }
                    path.endsWith("/remove") && me !in channel.admins -> 403 to mapOf("code" to "403002", "message" to "Only an admin removes members")
                    path.endsWith("/remove") -> {
                        val removed = ints(call, "user_ids").filter { it in channel.members && it != me }
                        channel.members.removeAll(removed)
                        channel.admins.removeAll(removed)
                        pushToMembers(channel, before, mapOf("push_type" to "REMOVE_CHANNEL_MEMBER", "channel_id" to channel.id, "user_ids" to removed))
                        200 to emptyMap<String, Any>()
                    }
                    else -> null
                }
            } ?: notFound("channel")
        }
    }
}
