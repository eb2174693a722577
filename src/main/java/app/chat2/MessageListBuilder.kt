/*
 * Merges the stored channel ids and messages with the received contacts, which may include null
 * entries, through mergeContacts.
 */
package app.chat2

import app.model.Contact
import app.model.Message2

internal class MessageListBuilder(private val chatRoom: UseCaseDependencies, private val channelIds: ArrayList<Int>, private val messages: ArrayList<Message2>): (List<Contact?>) -> Any {
	override fun invoke(p1: List<Contact?>): Any {
		return chatRoom.chatRepository.mergeContacts(this.channelIds, this.messages, p1)
	}

}
