package app.repository

import io.reactivex.Single
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.model.PushTask
import java.util.Date

/** The push tasks (announcements) of the signed-in account: paged from the local store and marked read. */
interface PushTaskRepository {
    val accountStore: AccountStore
    val dataSource: DataSource

    /** Marks the tasks of one page read up to readAt, once the list has loaded. */
    fun loadTasks(category: PushTask.NotifyType, readAt: Date): mv.o_2

    /** Fetches the push task with this id from the server into the local store. */
    fun fetchPushTasks(taskId: Int): mv.o_2

    /** Whether the account has unread tasks of [category] with one of [notifyTypes]. */
    fun observeHasTasks(category: PushTask.NotifyType, notifyTypes: Set<Int>): Single<Boolean>

    /** The account whose push tasks are kept. */
    interface AccountStore {
        fun currentAccountId(): Int
    }

    /** The local store of push tasks. */
    interface DataSource {
        /** Pages the account's tasks of the given notify types, newest first. */
        fun pager(config: PagingConfig, accountId: Int, notifyTypes: List<Int>): Pager<Int, PushTask>

        /** Marks the tasks of one page read, up to readAt. */
        fun markRead(category: PushTask.NotifyType, readAt: Date): mv.o_2
    }

    /** When the list of [category] was last read. */
    fun fetchTasks(category: PushTask.NotifyType): Single<Date>

    /** Whether user [userId] has push tasks of [notifyTypes] newer than [date]. */
    fun queryByDate(userId: Int, notifyTypes: List<*>?, date: Date): Single<Boolean>

    /** Tells the server that user [userId] opened the push task [taskId]. */
    fun fetchDeviceInfo(taskId: Int, userId: Int): mv.o_2

    /** The same report, in the order the resend of opened tasks passes them. */
    fun observeChatCount(taskId: Int, userId: Int): mv.o_2 = fetchDeviceInfo(taskId, userId)

    /** The ids of the push tasks opened on this device and not yet reported. */
    fun fetch(): Single<Set<Int>>
}
