package threading

import android.os.Handler
import android.os.HandlerThread

/**
 * The editor's render thread. GL contexts are made current on it only, so a caller that finds
 * itself on another thread posts its GL work here.
 */
class GlThread(name: String = "GlRender") : HandlerThread(name) {
    private val handler: Handler by lazy { Handler(looper) }

    /** Starts the thread on first use and queues [action] on it. */
    @Synchronized
    fun post(action: Runnable): Boolean {
        if (state == State.NEW) start()
        return handler.post(action)
    }

    fun post(action: () -> Unit): Boolean = post(Runnable(action))
}
