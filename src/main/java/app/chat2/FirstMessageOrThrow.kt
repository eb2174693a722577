/*
 * Reduces a message list to its first Message2 and ignores any later elements; the companion
 * object holds one shared, reusable instance.
 */
package app.chat2

import app.model.Message2
import id.co.velrotro.domain.model.exception.MessageNotFoundException

class FirstMessageOrThrow : (List<Message2>) -> Message2 {
    override fun invoke(it: List<Message2>): Message2 {
        // An empty list becomes MessageNotFoundException.
        return it.firstOrNull() ?: throw MessageNotFoundException()
    }

    companion object {
        val instance = FirstMessageOrThrow()
    }
}
