/*
 * Error callback that hands every throwable to g50.a_2.a.e, with no filtering and no UI effect.
 */
package app.callbacks2

internal object LogErrorFunction : (Throwable) -> Unit
{
	override fun invoke(p: Throwable)
	{
		g50.a_2.a.e(p)
	}
}
