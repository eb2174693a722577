package loader

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs at most one paging request of each [RequestType] at a time. A request reports its end
 * through its [Request.Callback]; only then can a request of that type run again.
 */
class PagingLoader {

    enum class RequestType { INITIAL, BEFORE, AFTER }

    fun interface Request {
        fun run(callback: Callback)

        /** Reports the end of one request; only the first report counts. */
        class Callback internal constructor(private val type: RequestType, private val loader: PagingLoader) {
            private val reported = AtomicBoolean()

            fun onSuccess() {
                if (reported.compareAndSet(false, true)) loader.finish(type)
            }

            /** The error itself is for the caller to handle; the type is free to run again. */
            fun onError(error: Throwable) {
                if (reported.compareAndSet(false, true)) loader.finish(type)
            }
        }
    }

    private val running = HashSet<RequestType>()

    /** Runs [request] now unless a request of [type] is still running; true when it ran. */
    fun load(type: RequestType, request: Request): Boolean {
        synchronized(this) {
            if (!running.add(type)) return false
        }
        request.run(Request.Callback(type, this))
        return true
    }

    @Synchronized
    private fun finish(type: RequestType) {
        running.remove(type)
    }
}
