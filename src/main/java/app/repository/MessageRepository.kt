package app.repository

import app.data.sharedmedia.SharedMediaPagingFlow
import yt.ChatEventData
import w3.y2_2

interface MessageRepository {
    fun listenNavigationList(source: y2_2, limit: Int, isCall: Long?): SharedMediaPagingFlow
    fun markConferenceWarningToRead(eventData: Int): rv.a_2<*>
    fun setRatingState(courseDetail: Int): mv.o_2
    fun saveSelectedConferenceList(ds: List<Any>): mv.o_2
    fun getChatFromCache(migrationId: Int): rv.w_2<*>
    /**
     * This is the only suspend member, so it must be called from a coroutine; fromId may be null.
     */
    suspend fun fetchSharedMediaMessages(chatId: Int, fromId: Long?): ChatEventData
}
