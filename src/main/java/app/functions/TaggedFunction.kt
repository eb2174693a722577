package app.functions

import io.reactivex.functions.Function

/** An Rx Function over a Kotlin function; [kind] tags the call site and changes nothing. */
class TaggedFunction<T : Any, R : Any>(val kind: Int, private val function: (T) -> R) : Function<T, R> {
    override fun apply(value: T): R = function(value)
}
