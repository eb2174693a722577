package app.chat2

class ErrorFallbackHandler(private val kind: Int) : hv.g_2<Throwable, Any> {
	/**
	 * Kind 0 and unknown kinds give an empty list; 1 gives -1; 2 wraps t.
	 */
	override fun apply(t: Throwable): Any = when (kind) {
		0 -> emptyList<Any>()
		1 -> -1
		2 -> Result.failure<Any>(t)
		else -> emptyList<Any>()
	}
}
