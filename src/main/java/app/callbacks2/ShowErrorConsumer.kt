/*
 * Sends each throwable to the owner's handleError with false as the second argument.
 */
package app.callbacks2

internal class ShowErrorConsumer(private val owner: ChatViewModel2) : (Throwable) -> Unit
{
	override fun invoke(p: Throwable)
	{
		owner.handleError(p, false)
	}
}
