package repository

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.entity.EntitySharedMediaMessage
import app.model.Message2
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import yt.ChatEventData

/** A chat's shared media (photos, videos, files): paged from the local store, fetched from the server. */
interface SharedMediaRepository {
    /** Stores fetched shared media rows (rows already stored are kept). */
    fun insert(messages: List<EntitySharedMediaMessage>): Completable

    /** The chat's shared media pages, newest first, loaded from the server as the list scrolls. */
    fun getSharedMedia(config: PagingConfig, chatId: Int, itemLimit: Long?): Flow<PagingData<Message2>>

    /** The chat's first page of shared media from the server. */
    fun observeMessageDetail(chatId: Int): Single<ChatEventData>

    /** The chat's shared media kept in the local store. */
    fun observeMessageStatus(chatId: Int): Single<List<Message2>>

    /** Deletes the chat's stored shared media. */
    fun clearChat(chatId: Int): Completable

    /** The first page with messages from [lastId] on (skipping empty pages that point further back). */
    suspend fun fetchSharedMediaMessages(chatId: Int, lastId: Long?): ChatEventData
}
