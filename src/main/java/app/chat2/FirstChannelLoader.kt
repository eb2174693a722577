/*
 * Blocks the caller until observeChat first emits for the channel, then returns that list's first
 * element; an empty list throws NoSuchElementException.
 */
package app.chat2

import app.model.ChannelDetail

class FirstChannelLoader(
    val owner: RepositoryHolder,
    val channelId: Int,
) : () -> ChannelDetail {
    override fun invoke(): ChannelDetail =
        (owner.chatRepository
                .observeChat(channelId)
                .blockingFirst() as List<*>).first() as ChannelDetail
}
