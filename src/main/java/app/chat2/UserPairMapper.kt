/*
 * Calls observeChatCount with channel and user in swapped order. Only after that completes does it
 * build and run a deferred DispatchCallable for the channel with 3.
 */
package app.chat2

import io.reactivex.internal.operators.completable.CompletableDefer

class UserPairMapper(private val owner: PushTaskUseCase) : (Pair<Int, Int>) -> dv.w_2<Boolean> {

    override fun invoke(userChannel: Pair<Int, Int>): dv.w_2<Boolean> {
        val user = userChannel.first
        val channel = userChannel.second
        return owner.pushTaskRepository.observeChatCount(channel, user).andThen(CompletableDefer(DispatchCallable(channel, 3, owner)))
    }
}
