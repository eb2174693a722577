package app.chat2

import app.model.Message2

/**
 * Ignores its input and pairs the messages and ids given at construction. The same ArrayList
 * instance is returned, not a copy.
 */
class ToMessagesAndIds(
        private val ids: ArrayList<Int>,
        private val messages: List<Message2>
) : Function1<List<Any?>, Pair<List<Message2>, ArrayList<Int>>> {
    override fun invoke(success: List<Any?>): Pair<List<Message2>, ArrayList<Int>> {
        return Pair(messages, ids)
    }
}
