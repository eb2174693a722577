/*
 * Accepts a nullable Boolean and does nothing with it, so every value, null included, is dropped.
 */
package app.callbacks2

internal object IgnoreBooleanFunction : (Boolean?) -> Unit
{
	override fun invoke(p: Boolean?) { /* no-op */ }
}
