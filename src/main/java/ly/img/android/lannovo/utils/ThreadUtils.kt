package ly.img.android.lannovo.utils

import android.os.Handler
import android.os.Looper
import threading.GlThread
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * A worker that runs its tasks one after another on a background thread, and the editor's thread
 * helpers: the main thread, the GL render thread and a shared executor.
 */
class ThreadUtils(name: String = "ImglyWorker") {
    private val queue = LinkedBlockingQueue<Runnable>()
    private val thread = Thread({
        while (true) {
            val task = try { queue.take() } catch (e: InterruptedException) { return@Thread }
            try { task.run() } catch (e: Exception) { e.printStackTrace() }
        }
    }, name).apply { isDaemon = true; start() }

    /** Queues [task] behind the tasks already added. */
    fun addTask(task: Runnable) {
        queue.add(task)
    }

    /** Drops the tasks that have not started yet. */
    fun clearTasks() = queue.clear()

    /** A task for the main thread; [a] posts it there, or runs it now when already there. */
    abstract class MainThreadRunnable : Runnable {
        fun a() = runOnMainThread(this)
    }

    /** A task for the worker; [b] queues it there. */
    abstract class ThreadRunnable : Runnable {
        fun b() = getWorker().addTask(this)
    }

    /** A named worker task, as [ThreadRunnable]. */
    abstract class h_2(val name: String) : ThreadRunnable(), m_2

    interface m_2 {
        fun b()
    }

    /**
     * A named worker task that is queued at most once at a time: [b] while a run is pending adds
     * nothing, so only the latest state is rendered.
     */
    abstract class g_2(val name: String) : Runnable, m_2 {
        private val queued = AtomicBoolean(false)
        override fun b() {
            if (queued.compareAndSet(false, true)) {
                getWorker().addTask(Runnable {
                    queued.set(false)
                    run()
                })
            }
        }
    }

    /** A named task that runs on the worker thread. */
    abstract class NamedTask(val name: String) : ThreadRunnable() {
        fun start() = b()
    }

    /** A job whose result [b] is stored before its flag [a] is set. */
    class e_2<T> {
        @JvmField val a = AtomicBoolean(false)
        @JvmField var b: T? = null
    }

    /** Counts the GL tasks posted and not yet run. */
    class GlSupervisor {
        val pendingTasks = AtomicInteger(0)
    }

    object SharedExecutor {
        private val service: ExecutorService by lazy { Executors.newCachedThreadPool() }

        fun executor(): SharedExecutor = this

        /** Runs [block] on the shared pool and waits for its result; null when it failed. */
        fun <T> awaitResult(block: () -> T): T? = try {
            service.submit(Callable { block() }).get()
        } catch (e: Exception) {
            null
        }
    }

    companion object d_2 {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val glRenderUsers = AtomicInteger(0)

        @JvmField val glSupervisorInstance = GlSupervisor()

        @JvmField val currentInstance: Lazy<ThreadUtils> = lazy { ThreadUtils() }

        @JvmStatic var glThread: GlThread? = null
            private set

        @JvmStatic fun getWorker(): ThreadUtils = currentInstance.value

        /** True on the main thread. */
        @JvmStatic fun g(): Boolean = Looper.myLooper() == Looper.getMainLooper()

        /** Runs [runnable] now on the main thread, else posts it there. */
        @JvmStatic fun runOnMainThread(runnable: Runnable) {
            if (g()) runnable.run() else mainHandler.post(runnable)
        }

        /** Always posts [runnable] to the main thread, to run after the current work. */
        @JvmStatic fun d(runnable: Runnable) {
            mainHandler.post(runnable)
        }

        @JvmStatic fun e(block: () -> Unit) = runOnMainThread(Runnable(block))

        @JvmStatic fun f(block: () -> Unit) = runOnMainThread(Runnable(block))

        /** Takes one use of the GL render thread, starting it when none is running. */
        @JvmStatic @Synchronized fun acquireGlRender() {
            glRenderUsers.incrementAndGet()
            if (glThread == null) {
                glThread = GlThread().also { it.start() }
            }
        }

        @JvmStatic @Synchronized fun getGlRender(): GlThread =
            glThread ?: GlThread().also { it.start(); glThread = it }

        /** Gives one use back; the last one quits the render thread after its queued work. */
        @JvmStatic @Synchronized fun saveReleaseGlRender() {
            if (glRenderUsers.get() > 0 && glRenderUsers.decrementAndGet() == 0) {
                glThread?.quitSafely()
                glThread = null
            }
        }
    }
}
