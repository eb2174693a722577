package app.chat.ui

import io.reactivex.Single

/** The room's keyword search for a keyword that may not be set yet (none: an empty keyword), its rows as they come. */
@Suppress("UNCHECKED_CAST")
internal fun app.repository.ChatService.searchMessages(channelId: Int, limit: Int, keyword: String?): Single<Any> =
    searchMessages(channelId, limit, keyword.orEmpty()) as Single<Any>
