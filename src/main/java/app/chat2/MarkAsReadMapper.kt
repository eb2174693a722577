/*
 * Calls the chat repository's mergeContacts with the captured ids and messages plus the incoming
 * list, cast to Message2.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.Message2

class MarkAsReadMapper

constructor(private val owner: MessageUseCase, private val messageIds: ArrayList<Int>, private val messages: ArrayList<Message2>) : Lambda<Any>(1), Function1<List<*>, Any> {
    override fun invoke(it: List<*>): Any = owner.chatRepository.mergeContacts(messageIds, messages, it as List<Message2>)
}
