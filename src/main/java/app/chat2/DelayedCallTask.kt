/*
 * Defers a user repository call until call() runs: mode 0 fetches followers for the value, and any
 * other mode sets that value's block state to NotBlocked.
 */
package app.chat2

import app.model.BlockState
import java.util.concurrent.Callable

internal class DelayedCallTask(
    private val owner : ContactInfoUseCase,
    private val value : Int,
    private val mode : Int
) : Callable<Any> {

    override fun call() : Any = when(mode) {
            0 -> owner.userRepository.fetchFollowers(value)
            else -> owner.userRepository.updateBlockState(value, BlockState.NotBlocked) }
}
