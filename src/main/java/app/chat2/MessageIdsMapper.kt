/*
 * Same merge as MarkAsReadMapper but through the chat service: the captured ids and messages plus
 * the incoming list, cast to Message2.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.Message2

class MessageIdsMapper
constructor(private val owner: ChatRepository, private val messageIds: List<Int>, private val messages: ArrayList<Message2>) : Lambda<Any>(1), Function1<List<*>, Any> {

    override fun invoke(it: List<*>): Any = owner.chatService.mergeContacts(messageIds, messages, it as List<Message2>)

}
