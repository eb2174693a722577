/*
 * When the message id list is empty, the join result is wrapped and returned at once; otherwise
 * fetchUsers on those ids is chained through GetUnreadMessagesTask and ExistsByClientMessageIdTask
 * for the channel, and JoinResultPassThrough ends with the original result.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.JoinChannel as JoinChannelResult
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class JoinChannelMapper

constructor(private val channelId: Int, private val owner: MessageUseCase, private val messageIds: ArrayList<Int>
) : Lambda<Any>(1), Function1<JoinChannelResult, Any> {
    override fun invoke(it: JoinChannelResult): Any {
        return when {
            messageIds.isEmpty() -> dv.w_2.just(it)
            else -> rv.s_2(SingleDoOnSuccess(rv.s_2(owner.userRepository.fetchUsers(messageIds), MapperAdapter(5, GetUnreadMessagesTask(owner, channelId))), MapperAdapter(1, ExistsByClientMessageIdTask(owner, channelId))), MapperAdapter(2, JoinResultPassThrough(it)))
        }
    }
}
