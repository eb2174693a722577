/*
 * Hands the captured message ids and the incoming list, cast to Message2, to the chat service's
 * forwarding call.
 */
package app.chat2

import kotlin.jvm.internal.Lambda

class ChatMessageMapper constructor(
  private val owner: ChatRepository,
  private val messageIds: List<Int>
) : Lambda<Any>(1), Function1<List<*>, Any> {
  override fun invoke(it: List<*>): Any = owner.chatService.forwardMessagesToChats(messageIds, it as List<app.model.Message2>)
}
