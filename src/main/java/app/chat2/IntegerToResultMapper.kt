package app.chat2

import app.bridge.FunctionBridge

class IntegerToResultMapper(
    val owner: MessageUseCase
) : Function1<Int, Any?> {
    /**
     * The incoming Int is passed unchanged to fetchUserBlocked.
     */
    override fun invoke(it: Int): Any? {
        return rv.j_2(
            owner.chatRepository.fetchUserBlocked(it),
            FunctionBridge(29, BlockedContactCheck)
        )
    }
}
