/*
 * Ignores the incoming Boolean and checks whether the captured channelId's user is blocked.
 */
package app.chat2

class MuteStatusMapper(
    val owner: MessageUseCase,
    val channelId: Int
) : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        return owner.chatRepository.checkUserBlocked(channelId)
    }
}
