/*
 * Error callback that reports throwables through l1_2.e, skips any IgnoreException and has no UI
 * effect.
 */
package app.callbacks2

import id.co.velrotro.domain.model.exception.IgnoreException

internal object LogNonIgnoredErrorFunction : (Throwable) -> Unit
{
	override fun invoke(p: Throwable)
	{
		if (p !is IgnoreException)
		{
			androidx.camera.core.impl.l1_2.e(g50.a_2.a, p, p)
		}
	}
}
