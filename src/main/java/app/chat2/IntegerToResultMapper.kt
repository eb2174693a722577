/*
 * Looks up the blocked state for an Int id and attaches the BlockedContactCheck step to run when
 * the lookup succeeds.
 */
package app.chat2

import app.bridge.FunctionBridge
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class IntegerToResultMapper(
    val owner: MessageUseCase
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        // SingleDoOnSuccess passes the fetched value on unchanged, and if the success step throws,
        // the Single ends with that error instead.
        return SingleDoOnSuccess(
            owner.chatRepository.fetchUserBlocked(it),
            FunctionBridge(29, BlockedContactCheck)
        )
    }
}
