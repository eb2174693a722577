// The push and background area's paths of the replacement server: the receipts of pushes (POST /v1/message-logs),
// kept in order as the app reports them; the push tasks (announcements) a test adds for a user, paged newest first
// and asked for news since a time, and the ones the user opened (PUT .../clicked); the messages reported delivered
// and read per channel; each user's notification switch and device push token.
package server

/** The push routes of this server (what a test reads the reported receipts from). */
val ApiServer.pushes: PushRoutes get() = PushRoutes.of.getValue(this)

class PushRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, PushRoutes>())
    }

    init {
        of[server] = this
    }

    /** Each push receipt the app reported: the push's uuid and its event (RECEIVED, DISPLAY, CLICK, ...), with the reporting user. */
    class MessageLog(val uuid: String, val event: String, val platform: String, val userId: Int?)

    val messageLogs = java.util.concurrent.CopyOnWriteArrayList<MessageLog>()

    /** A push task (announcement) sent to [userId], done (sent) at [doneAt] (ms). */
    class PushTask(val id: Int, val userId: Int, val title: String, val content: String, val notifyType: Int, val doneAt: Long)

    val pushTasks = java.util.concurrent.CopyOnWriteArrayList<PushTask>()

    fun addPushTask(id: Int, userId: Int, title: String, content: String, notifyType: Int = 0, doneAt: Long = System.currentTimeMillis()) {
        pushTasks += PushTask(id, userId, title, content, notifyType, doneAt)
    }

    /** The push tasks each user reported opened: task id to the user ids. */
    val clicked = java.util.concurrent.ConcurrentHashMap<Int, MutableSet<Int>>()

    /** The last message each user reported delivered, by channel: (channel id, user id) to message id. */
    val delivered = java.util.concurrent.ConcurrentHashMap<Pair<Int, Int>, Long>()

    /** The last message each user reported read, by channel: (channel id, user id) to message id. */
    val read = java.util.concurrent.ConcurrentHashMap<Pair<Int, Int>, Long>()

    /** Each user's push notification switch (1 on, 0 off), as the app last set it. */
    val notificationStatus = java.util.concurrent.ConcurrentHashMap<Int, Int>()

    /** Each user's device push token (FCM's), as the app last handed it over (POST /v2/device). */
    val deviceTokens = java.util.concurrent.ConcurrentHashMap<Int, String>()

    private val pageSize = 20

    private fun tasksOf(call: Call): List<PushTask> {
        val types = call.exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.startsWith("notify_type=") }
            .map { it.substringAfter('=').toInt() }
        val userId = call.query["user_id"]?.toIntOrNull()
        return pushTasks.filter { it.userId == userId && (types.isEmpty() || it.notifyType in types) }.sortedByDescending { it.doneAt }
    }

    override fun answer(call: Call): Pair<Int, Any>? = when {
        call.path == "/v1/message-logs" && call.method == "POST" -> {
            messageLogs += MessageLog(call.field("uuid"), call.field("event"), call.field("platform"), call.userId)
            200 to emptyMap<String, Any>()
        }
        call.path == "/v1/push-tasks" && call.method == "GET" -> {
            val page = call.query["page"]?.toIntOrNull() ?: 1
            200 to tasksOf(call).drop((page - 1) * pageSize).take(pageSize).map {
                mapOf("id" to it.id, "title" to it.title, "content" to it.content, "image_url" to "", "notify_type" to it.notifyType,
                    "done_at" to server.date(it.doneAt))
            }
        }
        call.path == "/v1/push-tasks/check-new" && call.method == "GET" -> {
            val since = java.time.Instant.parse(call.query["time"] ?: "1970-01-01T00:00:00Z").toEpochMilli()
            200 to mapOf("has_new" to tasksOf(call).any { it.doneAt > since })
        }
        call.path.matches(Regex("/v1/push-tasks/\\d+/clicked")) && call.method == "PUT" -> {
            val task = pushTasks.firstOrNull { it.id == call.path.split('/')[3].toInt() }
            if (task == null || task.userId.toString() != call.field("user_id")) 404 to mapOf("code" to "404001", "message" to "No such push task")
            else { clicked.getOrPut(task.id) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += task.userId; 200 to emptyMap<String, Any>() }
        }
        call.path.matches(Regex("/v2/channels/\\d+/delivered")) && call.method == "PUT" && call.userId != null -> {
            delivered[call.path.split('/')[3].toInt() to call.userId] = call.request.get("message_id").asLong
            200 to emptyMap<String, Any>()
        }
        call.path.matches(Regex("/v1/channels/\\d+/read")) && call.method == "PUT" && call.userId != null -> {
            server.chat.read(call.path.split('/')[3].toInt(), call.userId, call.request.get("last_message_id").asLong)
            200 to emptyMap<String, Any>()
        }
        call.path == "/v2/device" && call.method == "POST" && call.userId != null -> {
            deviceTokens[call.userId] = call.field("device_token")
            200 to emptyMap<String, Any>()
        }
        call.path == "/v2/device/update-notification-status" && call.method == "PUT" && call.userId != null -> {
            notificationStatus[call.userId] = call.request.get("notification_status").asInt
            200 to emptyMap<String, Any>()
        }
        else -> null
    }
}
