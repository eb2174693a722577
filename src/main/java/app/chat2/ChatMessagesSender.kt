/*
 * Ignores its Boolean and calls fetchSimilarChats with the stored channel ids, the messages and
 * the current address. The !! throws when no address is stored.
 */
package app.chat2

import app.model.Message2

class ChatMessagesSender(
        private val owner: UseCaseDependencies,
        private val channelIds: List<Int>,
        private val messages: List<Message2>
) : Function1<Boolean, Any?> {
    override fun invoke(p1: Boolean): Any? {
        return owner.chatRepository.fetchSimilarChats(channelIds, messages,
                owner.userRepository.getCurrentAddress()!!
        )
    }
}
