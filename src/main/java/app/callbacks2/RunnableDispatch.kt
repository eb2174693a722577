/*
 * RxJava Action that hides the owner's loading state, and both castType branches call hideLoading.
 */
package app.callbacks2

import io.reactivex.functions.Action

internal class RunnableDispatch3(private val owner: ChatViewModel2, private val castType: Int) : Action
{
	override fun run()
	{
		when (castType)
		{
			0    -> owner.hideLoading()
			else -> owner.hideLoading()
		}
	}
}
