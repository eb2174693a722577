package app.chat2

import io.reactivex.functions.BiFunction

/**
 * Hands a two-argument Kotlin function to RxJava (zip and the like). [kind] only told the shrunk
 * build's copies of this adapter apart.
 */
class BiFunctionAdapter<A : Any, B : Any, R : Any>(private val function: Function2<*, *, *>, private val kind: Int) :
    BiFunction<A, B, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: A, second: B): R =
        (function as (A, B) -> R)(first, second)
}
