package app.functions

/**
 * Turns an error into a value, chosen by [kind]: 26 wraps it as a failed [Result], so the stream
 * goes on with it. Any other kind passes the error on.
 */
internal class SwitchFunction(private val kind: Int) : io.reactivex.functions.Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = when (kind) {
        26 -> Result.failure<Any>(error)
        else -> throw error
    }
}
