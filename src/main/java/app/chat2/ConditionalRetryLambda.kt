/*
 * Returns dv.b_2.complete() for true; otherwise it returns the task list fetched for taskId from
 * the sync repository.
 */
package app.chat2

class ConditionalRetryLambda(
    private val taskId: Int,
    private val syncManager: OfflineSyncManager
) : (Boolean) -> Any {
    override fun invoke(it: Boolean): Any {
        return if (it) {
            dv.b_2.complete()
        } else {
                    syncManager.syncRepository.getTaskList(taskId)
        }
    }
}
