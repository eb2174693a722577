package app.chat2

import io.reactivex.functions.Function

/** Hands a Kotlin function to RxJava as a map step. [kind] only told the shrunk build's copies of this adapter apart. */
class ConvertFunction(private val kind: Int, private val function: Function1<*, *>) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (function as (Any) -> Any)(value)
}
