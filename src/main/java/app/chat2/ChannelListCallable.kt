/*
 * On call, passes type and a one-element list holding limit to removeMembers, returning its
 * result.
 */
package app.chat2

import java.util.concurrent.Callable

internal class ChannelListCallable(private val chatRoom: MessageUseCase, private val type: Int, private val limit: Int): Callable<Any?> {
	override fun call(): Any? {
		return chatRoom
			.removeMembers(type, listOf(this.limit))
	}

}
