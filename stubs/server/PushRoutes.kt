// The push and background area's paths of the replacement server: the receipts of pushes (POST /v1/message-logs),
// kept in order as the app reports them.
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

    override fun answer(call: Call): Pair<Int, Any>? = when {
        call.path == "/v1/message-logs" && call.method == "POST" -> {
            messageLogs += MessageLog(call.field("uuid"), call.field("event"), call.field("platform"), call.userId)
            200 to emptyMap<String, Any>()
        }
        else -> null
    }
}
