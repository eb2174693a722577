package app.repository

import app.data.sharedmedia.SharedMediaPagingFlow
import yt.ChatEventData
import androidx.paging.PagingConfig
import io.reactivex.internal.operators.single.SingleCreate

interface MessageRepository {
    fun listenNavigationList(source: PagingConfig, limit: Int, isCall: Long?): SharedMediaPagingFlow
    /** Fetches the channel's first page of shared media from the server. */
    fun markConferenceWarningToRead(eventData: Int): SingleCreate<ChatEventData>
    fun setRatingState(courseDetail: Int): mv.o_2
    /** Stores shared media messages in the local store. */
    fun saveSelectedConferenceList(ds: List<Any>): mv.o_2
    /** The channel's shared media messages kept in the local store. */
    fun getChatFromCache(migrationId: Int): rv.w_2<List<app.model.Message2>>
    /**
     * This is the only suspend member, so it must be called from a coroutine; fromId may be null.
     */
    suspend fun fetchSharedMediaMessages(chatId: Int, fromId: Long?): ChatEventData
    /** The no-argument step that IndexedRunnable's last kind runs on the restore holder's repository. */
    fun d()
}
