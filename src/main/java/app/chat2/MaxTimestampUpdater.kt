/*
 * Records, for the given type and the current user, the highest id among the messages; an empty
 * list or a null id throws.
 */
package app.chat2

import app.model.Message2
import io.reactivex.rxjava3.functions.Action

class MaxTimestampUpdater(private val type: Int,
                          private val owner: MessageUseCase,
                          private val messages: List<Message2>) : Action {
    override fun run() {
        val me = owner.userRepository.getUser()
        val maxMessageId = messages.maxOf { it.id!! }
        owner.retryRepository.trackCount(type, me.id, maxMessageId)
    }
}
