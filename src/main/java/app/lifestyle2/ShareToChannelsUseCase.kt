package app.lifestyle2

import app.model.ChannelDetail
import app.repository.ChatService
import io.reactivex.Single

/** The chats a post was shared to, for the feed's share preview. */
class ShareToChannelsUseCase(val repository: SharedChannelsReader)

/** Reads the shown chats once and keeps those whose ids were shared to, in the chats' order. */
class SharedChannelsReader(private val chatRepository: ChatService) {
    fun shareToChannels(ids: List<Int>): Single<List<ChannelDetail>> =
        chatRepository.observeChats().firstOrError()
            .map { chats -> (chats as List<*>).filterIsInstance<ChannelDetail>().filter { it.channelId in ids } }
}
