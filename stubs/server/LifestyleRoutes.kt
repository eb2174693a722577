// The lifestyle area's paths of the replacement server: posts (the feed, a user's posts, a post's detail, new posts with
// the media uploaded through the chat area's file store, edits, deletes), likes and comments with their pushes to the
// post's author over the broker, mentions, hashtags and explore tags. All of it over the posts kept here; another
// user's like or comment is a test's call on this class, as another device's request would be.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The lifestyle routes of this server (its posts, users, explore tags). */
val ApiServer.lifestyle: LifestyleRoutes get() = LifestyleRoutes.of.getValue(this)

class LifestyleRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, LifestyleRoutes>())
        private val HASHTAG = Regex("#([\\p{L}\\p{N}_]+)")
        private const val PAGE = 20
    }

    init {
        of[server] = this
    }

    class User(val id: Int, var nickname: String, var avatarUrl: String = "", var phone: String = "")
    class Media(val type: Int, val key: String)
    class Like(val id: Int, val userId: Int)
    class Comment(val id: Int, val userId: Int, val content: String, val mentionUserIds: List<Int>, val createdAt: String)
    class Post(val id: Int, val userId: Int, var content: String, var poi: JsonObject?, var mentionUserIds: List<Int>,
        val media: List<Media>, val createdAt: String, var updatedAt: String) {
        val likes = CopyOnWriteArrayList<Like>()
        val comments = CopyOnWriteArrayList<Comment>()
    }

    /** The users the server knows (from their requests and a test's [addUser]), by id. */
    val users = ConcurrentHashMap<Int, User>()
    val posts = ConcurrentHashMap<Int, Post>()
    /** Explore tags (id to name) and the posts each holds. */
    val exploreTags = ConcurrentHashMap<Int, String>()
    val exploreTagPosts = ConcurrentHashMap<Int, MutableList<Int>>()
    private val hashtags = ConcurrentHashMap<String, Int>()
    private val ids = AtomicInteger(1000)
    private val gson = Gson()

    fun addUser(id: Int, nickname: String, avatarUrl: String = "", phone: String = "") =
        users.getOrPut(id) { User(id, nickname, avatarUrl, phone) }.also { it.nickname = nickname }

    fun addPost(id: Int, userId: Int, nickname: String, content: String, mentionUserIds: List<Int> = emptyList(),
        poi: JsonObject? = null, media: List<Media> = emptyList()): Post {
        if (!users.containsKey(userId)) addUser(userId, nickname)
        val now = server.date(System.currentTimeMillis())
        return Post(id, userId, content, poi, mentionUserIds, media, now, now).also { posts[id] = it; tag(it.content) }
    }

    /** The user's friends (the contacts area's friendships), whose posts make the user's feed. */
    private fun friendsOf(userId: Int?): Set<Int> = userId?.let { server.social.friends[it]?.keys }.orEmpty()

    /** An explore tag [name] holding the posts [postIds]. */
    fun addExploreTag(id: Int, name: String, postIds: List<Int>) {
        exploreTags[id] = name
        exploreTagPosts[id] = CopyOnWriteArrayList(postIds)
    }

    /** The user [userId] likes the post [postId] (a no-op when liked already); its author gets POST_LIKED. */
    fun like(postId: Int, userId: Int): Boolean {
        val post = posts[postId] ?: return false
        if (post.likes.none { it.userId == userId }) {
            val like = Like(ids.incrementAndGet(), userId).also { post.likes.add(it) }
            notify(post, "POST_LIKED", "SysMsg_PN_Liked", userId, likeId = like.id)
        }
        return true
    }

    fun unlike(postId: Int, userId: Int): Boolean {
        val post = posts[postId] ?: return false
        post.likes.filter { it.userId == userId }.forEach {
            post.likes.remove(it)
            notify(post, "POST_UNLIKED", "SysMsg_PN_Liked", userId, likeId = it.id)
        }
        return true
    }

    /** The user [userId] comments on the post [postId]; its author gets POST_COMMENTED, each user mentioned POST_COMMENT_MENTIONED. */
    fun comment(postId: Int, userId: Int, content: String, mentionUserIds: List<Int> = emptyList()): Comment? {
        val post = posts[postId] ?: return null
        val comment = Comment(ids.incrementAndGet(), userId, content, mentionUserIds, server.date(System.currentTimeMillis()))
        post.comments.add(comment)
        tag(content)
        notify(post, "POST_COMMENTED", "SysMsg_PN_Commented", userId, commentId = comment.id)
        mentionUserIds.distinct().forEach { notify(post, "POST_COMMENT_MENTIONED", "SysMsg_PN_MentionedComment", userId, it, commentId = comment.id) }
        return comment
    }

    private fun tag(content: String) = HASHTAG.findAll(content).forEach { hashtags.getOrPut(it.groupValues[1]) { hashtags.size + 1 } }

    private fun hashtagsOf(texts: List<String>): Map<String, String> = texts.flatMap { HASHTAG.findAll(it).map { m -> m.groupValues[1] }.toList() }
        .distinct().mapNotNull { name -> hashtags[name]?.let { it.toString() to name } }.toMap()

    private fun mediaJson(media: Media): Map<String, Any> {
        val bytes = server.chat.files[media.key]
        val image = if (media.type == 0 && bytes != null) runCatching { javax.imageio.ImageIO.read(bytes.inputStream()) }.getOrNull() else null
        val url = server.chat.storeUrl + media.key
        return mapOf("type" to media.type, "url" to url, "thumbnail" to url, "thumbnail_width" to 0, "thumbnail_height" to 0,
            "width" to (image?.width ?: 0), "height" to (image?.height ?: 0))
    }

    /** Pushes to the post's author (or [to]) what the user [actor] did, as the real server does; none to oneself. */
    private fun notify(post: Post, type: String, message: String, actor: Int, to: Int = post.userId, likeId: Int = 0, commentId: Int = 0) {
        if (to == actor) return
        val user = user(actor)
        server.push(to, mapOf("push_type" to type, "post_id" to post.id, "avatar_url" to user?.avatarUrl.orEmpty(),
            "nickname" to user?.nickname.orEmpty(), "created_at" to server.date(System.currentTimeMillis()), "message" to message,
            "post_like_id" to likeId, "post_comment_id" to commentId,
            "media" to post.media.firstOrNull()?.let { gson.toJson(mediaJson(it)) }.orEmpty(), "uuid" to UUID.randomUUID().toString()))
    }

    /** A user as this area knows them (from their requests), else as the contacts area does. */
    private fun user(id: Int): User? = users[id] ?: server.social.users[id]?.let { User(it.id, it.nickname, it.avatarUrl, it.phone) }

    private fun userMap(ids: Collection<Int>) = ids.distinct().associate { id ->
        val user = user(id)
        id.toString() to mapOf("avatar_url" to user?.avatarUrl.orEmpty(), "nickname" to user?.nickname.orEmpty(), "phone" to user?.phone.orEmpty())
    }

    private fun commentJson(comment: Comment) = mapOf("content" to comment.content, "id" to comment.id, "created_at" to comment.createdAt,
        "update_at" to comment.createdAt, "mention_user_ids" to comment.mentionUserIds, "user_id" to comment.userId)

    private fun postJson(post: Post, viewer: Int?, detail: Boolean): Map<String, Any?> = mapOf(
        (if (detail) "content" else "abstract") to post.content, "is_show_more" to false,
        "address" to post.poi?.get("address")?.asString.orEmpty(), "poi" to post.poi,
        "lat" to (post.poi?.get("lat")?.asDouble ?: 0.0), "lng" to (post.poi?.get("lng")?.asDouble ?: 0.0),
        "created_at" to post.createdAt, "updated_at" to post.updatedAt, "id" to post.id, "user_id" to post.userId,
        "is_like" to post.likes.any { it.userId == viewer }, "like_count" to post.likes.size,
        "comment_count" to post.comments.size, "comments" to post.comments.take(PAGE).map(::commentJson),
        "mention_count" to post.mentionUserIds.size, "mention_user_ids" to post.mentionUserIds, "media" to post.media.map(::mediaJson),
    )

    /** The users and hashtags that [list] names, beside the posts. */
    internal fun postList(list: List<Post>, viewer: Int?) = mapOf(
        "posts" to list.map { postJson(it, viewer, false) },
        "users" to userMap(list.flatMap { p -> listOf(p.userId) + p.mentionUserIds + p.comments.flatMap { listOf(it.userId) + it.mentionUserIds } }),
        "hashtags" to hashtagsOf(list.flatMap { p -> listOf(p.content) + p.comments.map { it.content } }),
    )

    /** A page of the newest posts older than [before] (all when null). */
    private fun page(all: Collection<Post>, before: Int?) =
        all.filter { before == null || it.id < before }.sortedByDescending { it.id }.take(PAGE)

    /** Whether [post] is of the kind filter_type asks: 0 or none all, 1 text only, 2 with media. */
    private fun kept(post: Post, filterType: String?) = when (filterType) { "1" -> post.media.isEmpty(); "2" -> post.media.isNotEmpty(); else -> true }

    private fun ints(call: Call, name: String): List<Int> = call.request.getAsJsonArray(name)?.map { it.asInt }.orEmpty()

    private fun keepUser(call: Call, id: Int) {
        if (call.request.has("nickname")) users.getOrPut(id) { User(id, "") }.apply {
            nickname = call.field("nickname"); avatarUrl = call.field("avatar_url")
        }
    }

    private val gone = 400 to mapOf("code" to "400404", "message" to "The post is gone")

    override fun answer(call: Call): Pair<Int, Any>? {
        val path = call.path
        val parts = path.trim('/').split('/')
        val postId = parts.getOrNull(2)?.toIntOrNull()
        val post = postId?.let { posts[it] }
        val viewer = call.query["user_id"]?.toIntOrNull() ?: call.userId
        fun userId() = call.field("user_id").toIntOrNull() ?: call.userId ?: 0
        return when {
            // The feed: the user's and the friends' posts (or friend_id's), newest first, older than post_id.
            path == "/v3/posts" && call.method == "GET" -> 200 to postList(
                page(posts.values.filter { p -> call.query["friend_id"]?.let { p.userId.toString() == it } ?: (p.userId == viewer || p.userId in friendsOf(viewer)) },
                    call.query["post_id"]?.toIntOrNull()), viewer)
            path.matches(Regex("/v3/users/\\d+/posts")) && call.method == "GET" -> {
                val list = page(posts.values.filter { it.userId == parts[2].toInt() }, call.query["post_id"]?.toIntOrNull())
                200 to postList(list, call.userId).let { m ->
                    m + ("posts" to list.map { p -> postJson(p, call.userId, false) + (userMap(listOf(p.userId)).values.first()) })
                }
            }
            // Posts whose text or place name holds the keyword (of the place poi_id when given).
            path == "/v3/posts/search" && call.method == "GET" -> {
                val keyword = call.query["keyword"].orEmpty()
                val poiId = call.query["poi_id"]
                val found = posts.values.filter { p ->
                    (poiId == null || p.poi?.get("id")?.takeUnless { it.isJsonNull }?.asString == poiId) &&
                        (p.content.contains(keyword, true) || p.poi?.get("name")?.asString.orEmpty().contains(keyword, true))
                }
                val limit = call.query["limit"]?.toIntOrNull() ?: PAGE
                val from = ((call.query["page"]?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * limit
                200 to postList(found.sortedByDescending { it.id }.drop(from).take(limit), call.userId)
            }
            path.matches(Regex("/v3/posts/\\d+")) && call.method == "GET" -> if (post == null) gone else 200 to mapOf(
                "post" to postJson(post, viewer, true) + ("comments" to post.comments.takeLast(PAGE).map(::commentJson)),
                "users" to userMap(listOf(post.userId) + post.mentionUserIds + post.comments.flatMap { listOf(it.userId) + it.mentionUserIds }),
                "hashtags" to hashtagsOf(listOf(post.content) + post.comments.map { it.content }),
            )
            // A new post from the signed-in user; the media named by their upload keys. Those mentioned get POST_MENTIONED, the author's friends POST_CREATED.
            path == "/v4/posts" && call.method == "POST" -> {
                val author = call.userId ?: return 401 to mapOf("code" to "400401", "message" to "Not signed in")
                keepUser(call, author)
                val media = call.request.getAsJsonArray("media")?.map { it.asJsonObject }.orEmpty()
                    .map { Media(it.get("type").asInt, it.get("uri").asString) }
                if (media.any { server.chat.files[it.key] == null }) return 400 to mapOf("code" to "400001", "message" to "A media file was not uploaded")
                val created = addPost(ids.incrementAndGet(), author, call.field("nickname"), call.field("content"), ints(call, "mention_user_ids"),
                    call.request.get("poi")?.takeIf { it.isJsonObject }?.asJsonObject, media)
                created.mentionUserIds.distinct().forEach { notify(created, "POST_MENTIONED", "SysMsg_PN_Mentioned", author, it) }
                // Those who have the author as a friend (whose feeds show the post) get POST_CREATED.
                server.social.friends.filterValues { author in it.keys }.keys.forEach { notify(created, "POST_CREATED", "SysMsg_PN_Lifestyle_SharePost", author, it) }
                200 to emptyMap<String, Any>()
            }
            // The author's edit of the text, place and mentions.
            path.matches(Regex("/v3/posts/\\d+")) && call.method == "PUT" -> when {
                post == null -> gone
                post.userId != userId() -> 403 to mapOf("code" to "403001", "message" to "Not your post")
                else -> {
                    post.content = call.field("content")
                    post.poi = call.request.get("poi")?.takeIf { it.isJsonObject }?.asJsonObject
                    post.mentionUserIds = ints(call, "mention_user_ids")
                    post.updatedAt = server.date(System.currentTimeMillis())
                    tag(post.content)
                    200 to emptyMap<String, Any>()
                }
            }
            path.matches(Regex("/v1/posts/\\d+")) && call.method == "DELETE" -> when {
                post == null -> gone
                post.userId != userId() -> 403 to mapOf("code" to "403001", "message" to "Not your post")
                else -> { posts.remove(post.id); 200 to emptyMap<String, Any>() }
            }
            path.matches(Regex("/v2/posts/\\d+/like")) && call.method == "PUT" -> {
                keepUser(call, userId())
                if (like(postId!!, userId())) 200 to emptyMap<String, Any>() else gone
            }
            path.matches(Regex("/v1/posts/\\d+/unlike")) && call.method == "PUT" ->
                if (unlike(postId!!, userId())) 200 to emptyMap<String, Any>() else gone
            // Likers in the order they liked, after the like post_like_id.
            path.matches(Regex("/v1/posts/\\d+/likes")) && call.method == "GET" -> if (post == null) gone else {
                val after = call.query["post_like_id"]?.toIntOrNull()
                200 to mapOf("likes" to post.likes.filter { after == null || it.id > after }.take(PAGE).map {
                    val user = user(it.userId)
                    mapOf("id" to it.id, "user_id" to it.userId, "avatar_url" to user?.avatarUrl.orEmpty(),
                        "nickname" to user?.nickname.orEmpty(), "phone" to user?.phone.orEmpty())
                })
            }
            // Comments oldest first: after post_comment_id (scan_forward true) or before it.
            path.matches(Regex("/v3/posts/\\d+/comments")) && call.method == "GET" -> if (post == null) gone else {
                val from = call.query["post_comment_id"]?.toIntOrNull()
                val list = when {
                    from == null -> post.comments.takeLast(PAGE)
                    call.query["scan_forward"] != "false" -> post.comments.filter { it.id > from }.take(PAGE)
                    else -> post.comments.filter { it.id < from }.takeLast(PAGE)
                }
                200 to mapOf("comments" to list.map(::commentJson), "users" to userMap(list.flatMap { listOf(it.userId) + it.mentionUserIds }),
                    "hashtags" to hashtagsOf(list.map { it.content }))
            }
            path.matches(Regex("/v3/posts/\\d+/comments")) && call.method == "POST" -> {
                keepUser(call, userId())
                val comment = comment(postId!!, userId(), call.field("content"), ints(call, "mention_user_ids")) ?: return gone
                200 to mapOf("content" to comment.content, "created_at" to comment.createdAt, "id" to comment.id, "post_id" to postId,
                    "updated_at" to comment.createdAt, "user_id" to comment.userId, "hashtags" to hashtagsOf(listOf(comment.content)))
            }
            path.matches(Regex("/v1/posts/\\d+/comments/\\d+")) && call.method == "DELETE" -> {
                val comment = post?.comments?.firstOrNull { it.id == parts[4].toInt() }
                when {
                    comment == null -> gone
                    comment.userId != userId() && post.userId != userId() -> 403 to mapOf("code" to "403001", "message" to "Not your comment")
                    else -> { post.comments.remove(comment); 200 to emptyMap<String, Any>() }
                }
            }
            path.matches(Regex("/v1/posts/\\d+/mentions")) && call.method == "GET" -> if (post == null) gone else
                200 to post.mentionUserIds.distinct().map { id ->
                    val user = user(id)
                    mapOf("user_id" to id, "avatar_url" to user?.avatarUrl.orEmpty(), "nickname" to user?.nickname.orEmpty(), "phone" to user?.phone.orEmpty())
                }
            // Hashtags whose name starts with the text typed, with how many posts hold each.
            path == "/v1/post-hashtags" && call.method == "GET" -> {
                val name = call.query["name"].orEmpty().removePrefix("#")
                200 to hashtags.filterKeys { it.startsWith(name, true) }.map { (tag, id) ->
                    mapOf("id" to id, "name" to tag, "post_cnt" to posts.values.count { p -> HASHTAG.findAll(p.content).any { it.groupValues[1] == tag } })
                }.sortedBy { it["id"] as Int }
            }
            path.matches(Regex("/v3/hashtag-posts/\\d+")) && call.method == "GET" -> {
                val tag = hashtags.entries.firstOrNull { it.value == parts[2].toInt() }?.key
                200 to postList(page(posts.values.filter { p -> tag != null && HASHTAG.findAll(p.content).any { it.groupValues[1] == tag } },
                    call.query["post_id"]?.toIntOrNull()), viewer)
            }
            path == "/v1/explore-tags" && call.method == "GET" ->
                200 to exploreTags.entries.sortedBy { it.key }.map { mapOf("id" to it.key, "name" to it.value) }
            path.matches(Regex("/v1/explore-tags/\\d+/posts")) && call.method == "GET" -> {
                val held = exploreTagPosts[parts[2].toInt()].orEmpty().mapNotNull { posts[it] }
                200 to postList(page(held.filter { kept(it, call.query["filter_type"]) },
                    call.query["post_id_lt"]?.toIntOrNull()), call.userId)
            }
            else -> null
        }
    }
}
