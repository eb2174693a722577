package app.model

import java.io.Serializable
import java.util.Date

/**
 * An announcement pushed to the user. notifyType 0 and 3 belong to the general announcement page,
 * 1 and 2 to the SID9 page; doneAt is null while the task is not done.
 */
data class PushTask(
    val id: Int,
    val title: String,
    val content: String,
    val imageUrl: String,
    val notifyType: Int,
    val doneAt: Date?
) : Serializable {

    /**
     * The page a task list belongs to: Pending is the general page, Finished the SID9 page.
     */
    enum class NotifyType {
        Pending,
        Finished
    }
}
