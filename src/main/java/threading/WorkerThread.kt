package threading

/**
 * A thread of the editor's background work. While [isLowPriorityTask] is set, the task it runs (an
 * export) may work through several chunks per call instead of one.
 */
class WorkerThread(task: Runnable, name: String) : Thread(task, name) {
    @Volatile
    var isLowPriorityTask = false
}
