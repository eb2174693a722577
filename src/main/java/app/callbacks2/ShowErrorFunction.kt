/*
 * Sends each throwable to the owner's handleError with one argument only, unlike
 * ShowErrorConsumer.
 */
package app.callbacks2

internal class ShowErrorFunction(private val owner: ChatViewModel2) : (Throwable) -> Unit
{
	override fun invoke(p: Throwable)
	{
		owner.handleError(p)
	}
}
