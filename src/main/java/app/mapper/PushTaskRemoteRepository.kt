package app.mapper

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.PushTaskRepository
import app.repository.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.PushTask
import app.preference.AppPreferences
import app.support.GsonHolder
import id.co.velrotro.app.extension.toJson
import app.repository.ChatApi
import com.google.gson.reflect.TypeToken
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.ClickedPushTaskIdRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The app's ChatApi: the push tasks (announcements) of a user on the server, paged by notify
 * type, and what the device keeps of them in the preferences (the ids of tasks opened but not yet
 * reported to the server, the time each list was last read).
 */
class PushTaskRemoteRepository(
    private val api: Api,
    private val localData: AppPreferences,
    private val userRepository: UserService
) : ChatApi, PushTaskRepository {

    private fun isoTime(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun shownIds(): MutableSet<Int> =
        GsonHolder.gson().fromJson(localData.pushTaskSet, object : TypeToken<MutableSet<Int>>() {}.type)

    /** The ids of the push tasks opened on this device and not yet reported. */
    override fun fetchResponses(): rv.w_2<*> = Single.fromCallable { shownIds().toList() }

    /** Notes the push task [ids] as opened, to be reported. */
    override fun fetchChatSettings(ids: Int): mv.o_2 = Completable.fromAction {
        localData.pushTaskSet = shownIds().apply { add(ids) }.toJson()
    }

    /** When the list of [ids] was last read (ISO 8601 text). */
    override fun sendRequest(ids: PushTask.NotifyType): rv.w_2<*> = Single.fromCallable {
        when (ids) {
            PushTask.NotifyType.Pending -> localData.announceNotificationCheckDate
            PushTask.NotifyType.Finished -> localData.sid9NotificationCheckDate
        }
    }

    /** Tells the server that user [contactName] opened the push task [ids]. */
    override fun listenChatCount(ids: Int, contactName: Int): mv.j_2<*> =
        mv.j_2(api.sentClickedPushTaskId(ids, ClickedPushTaskIdRequest(contactName)).subscribeOn(Schedulers.io()))

    /** Whether user [ids] has push tasks of the notify types [error] newer than [telegramId]. */
    override fun clearChatHistory(ids: Int, error: List<Any>, telegramId: Date): rv.w_2<*> =
        api.fetchPushTaskHasNew(ids, error.map { it as Int }, isoTime(telegramId)).subscribeOn(Schedulers.io())

    /** Forgets the push task [chatId] once it is reported. */
    override fun fetchChatMembers(chatId: Int): mv.o_2 = Completable.fromAction {
        localData.pushTaskSet = shownIds().apply { remove(chatId) }.toJson()
    }

    /** Pages the push tasks of user [sortSettings] with the notify types [mobile]. */
    override fun listenPostLikeList(telegramId: PagingConfig, sortSettings: Int, mobile: List<Any>): Pager<*, *> =
        Pager(telegramId) { PushTaskPagingSource(sortSettings, mobile.map { it as Int }) }

    /** One page ([query], from 1) of the push tasks of user [ids] with the notify types [limit]. */
    override fun fetchChatFromCache(ids: Int, limit: List<Any>, query: Int): rv.w_2<*> =
        api.fetchPushTask(ids, limit.map { it as Int }, query).subscribeOn(Schedulers.io())

    /** Keeps [transactionId] as the time the list of [guarantors] was last read. */
    override fun onChatListResponse(guarantors: PushTask.NotifyType, transactionId: Date): mv.o_2 = Completable.fromAction {
        when (guarantors) {
            PushTask.NotifyType.Pending -> localData.announceNotificationCheckDate = isoTime(transactionId)
            PushTask.NotifyType.Finished -> localData.sid9NotificationCheckDate = isoTime(transactionId)
        }
    }

    /** The server's pages of push tasks, numbered from 1; an empty page is the last. */
    private inner class PushTaskPagingSource(private val userId: Int, private val notifyTypes: List<Int>) : PagingSource<Int, PushTask>() {
        override fun getRefreshKey(state: PagingState<Int, PushTask>): Int? =
            state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey?.minus(1) }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PushTask> {
            val page = params.key ?: 1
            return try {
                val tasks = withContext(Dispatchers.IO) { api.fetchPushTask(userId, notifyTypes, page).blockingGet() }
                LoadResult.Page(tasks.map { it.toPushTask() }, if (page <= 1) null else page - 1, if (tasks.isEmpty()) null else page + 1)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    // PushTaskRepository: the same tasks for the signed-in account.

    override val accountStore = object : PushTaskRepository.AccountStore {
        override fun currentAccountId(): Int = userRepository.getUserId()
    }

    override val dataSource = object : PushTaskRepository.DataSource {
        override fun pager(config: PagingConfig, accountId: Int, notifyTypes: List<Int>): Pager<Int, PushTask> =
            Pager(config) { PushTaskPagingSource(accountId, notifyTypes) }

        override fun markRead(category: PushTask.NotifyType, readAt: Date): mv.o_2 = onChatListResponse(category, readAt)
    }

    override fun loadTasks(category: PushTask.NotifyType, readAt: Date): mv.o_2 = onChatListResponse(category, readAt)

    /** The push task [taskId] has been reported: it is no longer kept for reporting. */
    override fun fetchPushTasks(taskId: Int): mv.o_2 = fetchChatMembers(taskId)

    /** Whether the server has tasks of [notifyTypes] newer than the last read of the [category] list. */
    override fun observeHasTasks(category: PushTask.NotifyType, notifyTypes: Set<Int>): Single<Boolean> =
        sendRequest(category).flatMap { readAt ->
            api.fetchPushTaskHasNew(userRepository.getUserId(), notifyTypes.toList(), readAt as String).map { it.hasNew }
        }.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // the main screen sets its LiveData

    override fun fetchTasks(category: PushTask.NotifyType): Single<Date> =
        sendRequest(category).map { readAt ->
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(readAt as String) ?: Date(0)
        }

    override fun queryByDate(userId: Int, notifyTypes: List<*>?, date: Date): Single<Boolean> =
        api.fetchPushTaskHasNew(userId, notifyTypes.orEmpty().map { it as Int }, isoTime(date)).map { it.hasNew }.subscribeOn(Schedulers.io())

    override fun fetchDeviceInfo(taskId: Int, userId: Int): mv.o_2 = listenChatCount(taskId, userId)

    @Suppress("UNCHECKED_CAST")
    override fun fetch(): Single<Set<Int>> = (fetchResponses() as Single<List<Int>>).map { it.toSet() }
}
