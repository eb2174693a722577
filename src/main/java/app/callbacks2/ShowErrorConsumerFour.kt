/*
 * Works like ShowErrorConsumer and calls handleError with the throwable and false.
 */
package app.callbacks2

internal class ShowErrorConsumer4(private val owner: ChatViewModel2) : (Throwable) -> Unit
{
	override fun invoke(p: Throwable)
	{
		owner.handleError(p, false)
	}
}
