package tasks

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Work handed off the calling thread. */
object TaskExtensions {
    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    /** Runs [block] on a worker thread. */
    @JvmStatic
    fun runAsync(block: () -> Unit) {
        executor.execute(block)
    }
}
