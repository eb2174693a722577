/*
 * Works like LogErrorFunction and hands every throwable to g50.a_2.a.e without filtering.
 */
package app.callbacks2

internal object LogErrorFunction2 : (Throwable) -> Unit
{
	override fun invoke(p: Throwable)
	{
		g50.a_2.a.e(p)
	}
}
