/*
 * Passes the received Int to setActiveAccount and returns nothing.
 */
package app.chat2

internal class ForwardChannelId(private val chatRoom: MessageUseCase): (Int) -> Unit {
	override fun invoke(p1: Int) {
		chatRoom.systemRepository.setActiveAccount(p1)
	}
}
