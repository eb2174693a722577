/*
 * Zips the user profile and the blocked status fetched for the index, and combines them through
 * ProfilePairCombiner. apply ignores its argument and returns the same zipped source that call
 * builds.
 */
package app.chat2

import java.util.concurrent.Callable

internal class LoadPairCallable(
    private val owner: MessageUseCase,
    private val index: Int
) : Callable<Any>, io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(members: Any) = call() as io.reactivex.SingleSource<Any>

    override fun call(): Any = dv.w_2.zip(
        owner.userRepository.fetchUserProfile(index),
        owner.chatRepository.fetchUserBlocked(index),
        SwitchFunction2(ProfilePairCombiner(owner, index), 0)
    )
}
