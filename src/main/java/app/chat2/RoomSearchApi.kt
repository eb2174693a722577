package app.chat2

import app.callbacks2.toRx3
import app.repository.ChatService
import io.reactivex.rxjava3.core.Single

/** The room's keyword search by pages, in the RxJava 3 form the room's "more" button subscribes to. */
class RoomSearchApi(private val chatRepository: ChatService) {
    /** The rows of page [page] of the messages of [channelId] that hold [keyword]. */
    @Suppress("UNCHECKED_CAST")
    fun searchMessages(channelId: Int, page: Int, keyword: String): Single<Any> =
        (chatRepository.searchMessages(channelId, page, keyword) as io.reactivex.Single<Any>).toRx3()
}
