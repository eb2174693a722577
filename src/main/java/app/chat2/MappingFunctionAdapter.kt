package app.chat2

/**
 * Wraps function so that it can be passed wherever hv.g_2 is expected.
 */
class MappingFunctionAdapter<T : Any, R : Any>(
	private val kind: Int,
	private val function: Function1<T, R>) : hv.g_2<T, R> {
	// Every kind forwards to the wrapped function unchanged.
	override fun apply(t: T) = function(t)
}
