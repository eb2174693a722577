package app.mapper

import app.data.dao.MessageDao
import app.data.dao.TimestampDao
import app.data.sharedmedia.SharedMediaPagingFlow
import app.entity.EntityMessage
import app.model.Message2
import app.preference.AppPreferences
import app.paging.sharedMediaDao
import app.repository.MessageRepository
import id.co.velrotro.app.data.remote.api.Api
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import androidx.paging.PagingConfig
import yt.ChatEventData
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The app's MessageRepository: a channel's shared media, fetched from the server page by page and
 * kept with the channel's messages in the local store; the last shared media id read is kept in
 * the preferences.
 */
class MessageRepositoryImpl(
    val timestampDao: TimestampDao,
    val messageDao: MessageDao,
    val appPreferences: AppPreferences
) : MessageRepository, KoinComponent {

    /** The message table, as MessageSaver2 writes to it one row at a time. */
    inner class ChatDao {
        fun insert(message: EntityMessage) = messageDao.saveMessage(message)
    }

    val chatDao = ChatDao()

    /** The channel's shared media pages as grid items (one per image or video, month headers between). */
    override fun listenNavigationList(source: PagingConfig, limit: Int, isCall: Long?): SharedMediaPagingFlow =
        SharedMediaPagingFlow(get<SharedMediaRepositoryImpl>().getSharedMedia(source, limit, isCall))

    override fun markConferenceWarningToRead(eventData: Int): SingleCreate<ChatEventData> =
        SingleCreate(SingleOnSubscribe<ChatEventData> { emitter ->
            try {
                emitter.onSuccess(runBlocking { fetchSharedMediaMessages(eventData, null) })
            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        })

    /** Keeps [courseDetail] as the last shared media id read. */
    override fun setRatingState(courseDetail: Int): mv.o_2 =
        Completable.fromAction { appPreferences.sharedMediaLastId = courseDetail.toLong() }

    @Suppress("UNCHECKED_CAST")
    override fun saveSelectedConferenceList(ds: List<Any>): mv.o_2 =
        Completable.fromAction {
            MessageSaver2(this)(ds as List<Message2>)
            // The first page is also the shared media screen's rows of the channel (its mediator then pages on from the cursor).
            runBlocking { get<id.co.velrotro.app.data.database.VelroTroDatabase>().sharedMediaDao().replaceAll(ChatEventData(ds as List<Message2>, null).items) }
        }.subscribeOn(Schedulers.io())

    override fun getChatFromCache(migrationId: Int): rv.w_2<List<Message2>> =
        messageDao.observeMessagesOf(migrationId).map { list -> list.map { it.toModel() } }.subscribeOn(Schedulers.io())

    override suspend fun fetchSharedMediaMessages(chatId: Int, fromId: Long?): ChatEventData =
        get<Api>().fetchSharedMediaMessages(chatId, fromId).toSharedMediaResponse()

    /** Forgets the last shared media id read, so the next load starts from the newest. */
    override fun d() {
        appPreferences.sharedMediaLastId = -1L
    }
}
