/*
 * Writes each received count, null included, straight into the owner's unreadBadgeCount value.
 */
package app.callbacks2

internal class IntegerConsumer(private val owner: ChatViewModel2) : (Int?) -> Unit
{
	override fun invoke(p: Int?) {
		owner.unreadBadgeCount.value = p
	}
}
