package app.mapper

import androidx.paging.Pager
import app.model.PushTask
import app.paging.NotifyPagingSource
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
import w3.y2_2

/**
 * The app's ChatApi: the push tasks (announcements) of a user on the server, paged by notify
 * type, and what the device keeps of them in the preferences (the ids already shown, the time each
 * list was last read).
 */
class PushTaskRemoteRepository(private val api: Api, private val localData: AppPreferences) : ChatApi {

    private fun isoTime(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun shownIds(): MutableSet<Int> =
        GsonHolder.gson().fromJson(localData.pushTaskSet, object : TypeToken<MutableSet<Int>>() {}.type)

    /** The ids of the push tasks already shown on this device. */
    override fun fetchResponses(): rv.w_2<*> = Single.fromCallable { shownIds().toList() }

    /** Notes the push task [ids] as shown on this device. */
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

    /** Forgets that the push task [chatId] was shown. */
    override fun fetchChatMembers(chatId: Int): mv.o_2 = Completable.fromAction {
        localData.pushTaskSet = shownIds().apply { remove(chatId) }.toJson()
    }

    /** Pages the push tasks of user [sortSettings] with the notify types [mobile]. */
    @Suppress("UNCHECKED_CAST")
    override fun listenPostLikeList(telegramId: y2_2, sortSettings: Int, mobile: List<Any>): w3.x2_2<*, *> =
        Pager(telegramId) { NotifyPagingSource(sortSettings, mobile as List<Int>) }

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
}
