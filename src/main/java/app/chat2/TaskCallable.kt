/*
 * Runs one deferred user repository call chosen by kind. For 0, owner must be a ContactInfoUseCase
 * and id is marked Blocked. For any other kind, owner must be a ChatInteractor and the friend
 * order is updated to a list holding only id.
 */
package app.chat2

import app.model.BlockState
import java.util.concurrent.Callable

class TaskCallable(
    val id: Int,
    val kind: Int,
    val owner: Any,
) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val useCase = owner as ContactInfoUseCase
                val blocked =
                    BlockState.Blocked
                useCase.userRepository.setBlockState(id, blocked)
            }

            else -> {
                val interactor = owner as ChatInteractor
                val list = listOf(
                    id
                )
                interactor.userRepository.updateFriendOrder(list)
            }
        }
    }
}
