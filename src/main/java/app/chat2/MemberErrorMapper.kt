/*
 * Maps an error to an error result, with an extra cleanup step first for NotTheMemberException.
 */
package app.chat2

import app.model.Message2
import id.co.velrotro.domain.model.exception.NotTheMemberException

class MemberErrorMapper(
    private val retryCount: Int,
    private val chatRepo: MessageUseCase,
    private val members: List<Message2>
) : (Throwable) -> Any {
    override fun invoke(it: Throwable): Any {
        return if (it is NotTheMemberException) {
            val messageIds = members.map { it.clientMessageId }
            // Runs removeMessages with retryCount and the members' client ids, then fails with the
            // original error.
            chatRepo.removeMessages(retryCount, messageIds).andThen(dv.b_2.error(it))
        } else {
            dv.b_2.error(it)
        }
    }
}
