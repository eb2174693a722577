/*
 * Passes the stored message ids, the received message as a one-item list and the current address
 * to fetchSimilarChats.
 */
package app.chat2

import app.model.Message2

class ForwardMessagesLambda(
    private val dependencies: ShareUseCase,
    private val messageIds: List<Int>
) : (Message2) -> Any {
    override fun invoke(it: Message2): Any {
        return dependencies.chatRepository.fetchSimilarChats(
            messageIds, listOf(it), dependencies.userRepository.getCurrentAddress())
    }
}
