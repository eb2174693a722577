package ly.img.android.lannovo.utils

/** The editor's worker as seen by the screen: its queued tasks are dropped while the editor is paused. */
class PooledTaskRunner private constructor(private val worker: ThreadUtils) {

    fun stopPooledTasks() = worker.clearTasks()

    companion object {
        @JvmStatic
        fun getInstance() = PooledTaskRunner(ThreadUtils.getWorker())
    }
}
