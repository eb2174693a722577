package app.chat2

import io.reactivex.functions.Consumer

/** When the members cannot be refreshed, the channel itself is fetched again (errors ignored). */
class ChannelMembersFallback(private val owner: MessageUseCase, private val channelId: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        owner.getChannel(channelId).onErrorComplete().subscribe()
    }
}
