/*
 * Sends the channel ids and file sources to chatService.updateContacts and casts the result to a
 * list. Each successful list goes to MessageListUpdater as a side effect. The outer step gets
 * ChannelIdsProvider, which returns the requested channel ids whatever list it receives.
 */
package app.chat2

import io.reactivex.internal.operators.single.SingleDoOnSuccess

class ChannelAttachmentSender(
    val owner: ChatRepository,
) : (Pair<List<Int>, List<xt.FileSource>>) -> Any {
    override fun invoke(pair: Pair<List<Int>, List<xt.FileSource>>): Any {
        val totalChannelIds = pair.first
        val attachments = pair.second
        return rv.s_2(
            SingleDoOnSuccess(
                rv.s_2(
                    owner.chatService.updateContacts(
                        totalChannelIds,
                        attachments
                    ),
                    FunctionAdapter2<Any, List<Any?>>(
                        22, { it as List<Any?> }
                    )
                ),
                ConsumerAdapter<List<Any?>, Unit>(8, MessageListUpdater(owner))
            ),
            RxFunctionAdapter(10, ChannelIdsProvider(totalChannelIds))
        )
    }
}
