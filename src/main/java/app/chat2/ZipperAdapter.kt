package app.chat2

import io.reactivex.functions.BiFunction

/** Hands a two-argument Kotlin function to RxJava's zip. [kind] only told the shrunk build's copies of this adapter apart. */
class ZipperAdapter(private val function: Function2<*, *, *>, private val kind: Int) : BiFunction<Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any = (function as (Any, Any) -> Any)(first, second)
}
