package id.co.velrotro.app.page.searchchatdatail

import app.chat2.ChatInteractor
import app.model.SearchResult
import app.model.User
import io.reactivex.Flowable
import io.reactivex.Single

/** The stored channels with these ids. */
internal fun ChatInteractor.getChannels(ids: List<Int>) = chatRepository.getChannels(ids)

/** How many messages of [channelId] contain [keyword]; none gives EmptySearchResult. */
@Suppress("UNCHECKED_CAST")
internal fun ChatInteractor.searchMessages(channelId: Int, keyword: String): Single<SearchResult> =
    (chatRepository.getLastReadTime(channelId, keyword) as Flowable<List<*>>).firstOrError()
        .map { if (it.isEmpty()) SearchResult.EmptySearchResult else SearchResult.SearchKeywordCount(it.size) }

/** The signed-in user. */
internal fun ChatInteractor.getUserInfo(): User = getCurrentUser()
