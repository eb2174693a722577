package app.callbacks2

internal class ShowErrorFunction6(private val owner: ChatViewModel2) : (Throwable) -> Unit
{
	override fun invoke(p: Throwable)
	{
		// Same as ShowErrorFunction: the one-argument handleError.
		owner.handleError(p)
	}
}
