/*
 * Serves a chat's shared media by combining the local store (dao) with the remote Api. Rx wrappers
 * on the io scheduler insert, load and delete stored rows. A Pager drives paging, with a remote
 * mediator and a paging source built for the chat. fetchSharedMediaMessages pulls pages from the
 * server and skips empty pages by following their last message id.
 */
package app.mapper

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.map
import app.data.sharedmedia.SharedMediaRemoteSource
import id.co.velrotro.app.data.remote.api.Api
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import app.paging.SharedMediaMediator as SharedMediaRemoteMediator
import app.paging.SharedMediaPagingSource
import app.entity.EntitySharedMediaMessage as EntityMessageVM
import org.koin.core.component.KoinComponent
import repository.SharedMediaRepository
import yt.ChatEventData as SharedMediaResponse
import timber.log.Timber

class SharedMediaRepositoryImpl(
        val dao: SharedMediaRemoteSource,
        val api: Api,
) : SharedMediaRepository, KoinComponent {

    /**
     * The store's refresh receives a fresh ArrayList copy of the given messages.
     */
    override fun insert(messages: List<EntityMessageVM>) =
            rxCompletable { dao.refresh(ArrayList(messages)) }.subscribeOn(Schedulers.io())

    @OptIn(ExperimentalPagingApi::class)
    override fun getSharedMedia(config: PagingConfig, chatId: Int, itemLimit: Long?) =
            Pager(
                config = config,
                remoteMediator = SharedMediaRemoteMediator(chatId),
                pagingSourceFactory = { SharedMediaPagingSource(chatId, itemLimit) },
            ).flow.map { pagingData -> pagingData.map { it.toModel() } }

    /**
     * Starts from the newest page by passing a null lastId.
     */
    override fun observeMessageDetail(chatId: Int) = rxSingle { fetchSharedMediaMessages(chatId, null) }

    /**
     * runBlocking holds the io thread until loadMedia finishes, then each row is converted with
     * toModel.
     */
    override fun observeMessageStatus(chatId: Int) =
            // Every stored row of the chat; the DAO takes the limit before the offset.
            Single.fromCallable { runBlocking { dao.loadMedia(chatId, Int.MAX_VALUE, 0) }.map { it.toModel() } }.subscribeOn(Schedulers.io())

    override fun clearChat(chatId: Int) = rxCompletable { dao.delete(chatId) }
        .subscribeOn(Schedulers.io())

    override suspend fun fetchSharedMediaMessages(chatId: Int, lastId: Long?): SharedMediaResponse {
        // Timber.tag applies only to the next log call, so the tag is set again before each
        // Timber.d.
        Timber.tag("SharedMedia")
        Timber.d("fetch with lastId($lastId)")
        var response = api.fetchSharedMediaMessages(chatId, lastId)
        // Empty pages that still carry an older message id are skipped by fetching again from that id
        while (true) {
            Timber.tag("SharedMedia")
            Timber.d("response lastId(${response.lastMessageId})" +
                " isEmpty(${response.messages.isEmpty()})")
            // The loop returns on the first page that has messages or has no lastMessageId. For
            // example, an empty page with lastMessageId 120 triggers a refetch from 120, and if
            // that page has messages it is returned.
            if (response.lastMessageId == null || response.messages.isNotEmpty()) {
                return response.toSharedMediaResponse()
            }
            val lastMessageId = response.lastMessageId
            Timber.tag("SharedMedia")
            Timber.d("fetch with lastId($lastMessageId)")
            response = api.fetchSharedMediaMessages(chatId, lastMessageId)
        }
    }
}
