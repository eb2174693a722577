/*
 * Hands the message list to dv.h_2.fromIterable and returns its result.
 */
package app.chat2

import app.model.Message2

object MessageListAggregator : (List<Message2>) -> Any {
    override operator fun invoke(messages: List<Message2>) = dv.h_2.fromIterable(messages)
}
