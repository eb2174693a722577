package app.chat2

import io.reactivex.functions.Function

/**
 * Wraps function so that it can be passed wherever Function is expected.
 */
class MappingFunctionAdapter<T : Any, R : Any>(
	private val kind: Int,
	private val function: Function1<T, R>) : Function<T, R> {
	// Every kind forwards to the wrapped function unchanged.
	override fun apply(t: T) = function(t)
}
