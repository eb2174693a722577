package app.callbacks2

internal class RunnableDispatch3(private val owner: ChatViewModel2, private val castType: Int) : hv.a_2
{
	override fun run()
	{
		// Both branches call hideLoading, so castType never changes the outcome.
		when (castType)
		{
			0    -> owner.hideLoading()
			else -> owner.hideLoading()
		}
	}
}
