/*
 * Clears the chat repository cache on any error, whatever the throwable is.
 */
package app.chat2

internal class ResetOnError (private val chatRoom: ChatSyncDependencies) :(Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        chatRoom.chatRepository.clearCache()
    }
}
