/*
 * Maps an error to a fallback by kind: 0 gives an empty list, 1 gives -1, 2 gives Result.failure,
 * and any other kind gives an empty list.
 */
package app.chat2

import io.reactivex.functions.Function

class ErrorFallbackHandler(private val kind: Int) : Function<Throwable, Any> {
	override fun apply(t: Throwable): Any = when (kind) {
		0 -> emptyList<Any>()
		1 -> -1
		2 -> Result.failure<Any>(t)
		else -> emptyList<Any>()
	}
}
