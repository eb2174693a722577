package app.chat2

import app.model.Message2

/**
 * Passes the messages to dv.h_2.fromIterable, just as MessageListAggregator does.
 */
object MessageListMapper : (List<Message2>) -> Any {
	override operator fun invoke(messages: List<Message2>) =
		dv.h_2.fromIterable(messages)
}
