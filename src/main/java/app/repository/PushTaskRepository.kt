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
}
