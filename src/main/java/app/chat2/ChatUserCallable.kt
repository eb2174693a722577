/*
 * Loads by chatId when called, and kind decides which type owner is cast to. Kind 0 uses
 * ChatController2 to fetch the current user's channel, kind 1 uses PushTaskUseCase to fetch push
 * tasks, and any other kind uses ChatInteractor to fetch a user. A mismatched owner throws
 * ClassCastException.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoUserMeException
import java.util.concurrent.Callable

internal class ChatUserCallable(
    private val chatId: Int,
    private val kind: Int,
    private val owner: Any
) : Callable<Any?> {
    @Throws(NoUserMeException::class)
    override fun call(): Any? =
        when (kind) {
            0 -> (owner as ChatController2).run {
                // Without a current address, the call throws NoUserMeException and nothing is
                // fetched.
                val user = userRepository.getCurrentAddress() ?: throw NoUserMeException()
                chatRepository.fetchChannel(chatId, user.id)
            }
            1 -> (owner as PushTaskUseCase).run {
                pushTaskRepository.fetchPushTasks(chatId)
            }
            else -> (owner as ChatInteractor).run {
                userRepository.fetchUser(chatId)
            }
        }

}
