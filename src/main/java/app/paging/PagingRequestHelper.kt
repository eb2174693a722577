package app.paging

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs at most one paging request of each [RequestType] at a time. A request ends when it records
 * success or failure on the [Request.Callback] it was given; until then a second request of the
 * same type is dropped.
 */
class PagingRequestHelper {

    enum class RequestType { INITIAL, BEFORE, AFTER }

    fun interface Request {
        fun run(callback: Callback)

        /** Ends its request once; a second call throws. */
        class Callback internal constructor(
            private val helper: PagingRequestHelper,
            private val type: RequestType,
        ) {
            private val called = AtomicBoolean()

            fun recordSuccess() = end()

            fun recordFailure(throwable: Throwable) = end()

            private fun end() {
                check(called.compareAndSet(false, true)) { "already called recordSuccess or recordFailure" }
                synchronized(helper.running) { helper.running.remove(type) }
            }
        }
    }

    private val running = HashSet<RequestType>()

    /** Runs [request] unless one of [type] is running; returns whether it ran. */
    fun runIfNotRunning(type: RequestType, request: Request): Boolean {
        synchronized(running) {
            if (!running.add(type)) return false
        }
        request.run(Request.Callback(this, type))
        return true
    }
}
