/*
 * Error callback for ChatViewModel that always shows the unknown-error message and then reports
 * the throwable.
 */
package app.callbacks2

import id.co.velrotro.domain.model.exception.IgnoreException

internal class HandleErrorFunction(private val owner: ChatViewModel) : (Throwable) -> Unit
{
	override fun invoke(p: Throwable)
	{
		owner.showUnknownError()
		// An IgnoreException still shows the message but is not reported.
		if (p !is IgnoreException)
		{
			androidx.camera.core.impl.l1_2.e(g50.a_2.a, p, p)
		}
	}
}
