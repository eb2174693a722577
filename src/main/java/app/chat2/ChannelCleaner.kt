/*
 * Calls clearChannels on the chat repository and ignores the argument it is invoked with.
 */
package app.chat2

class ChannelCleaner(
    private val presenter: ChannelSyncer
) : (gv.c_2) -> Unit {
    override fun invoke(disposable: gv.c_2) {
        presenter.chatRepository.clearChannels()
    }
}
