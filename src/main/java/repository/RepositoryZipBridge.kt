package repository

import io.reactivex.functions.BiFunction

/** Hands a two-argument function to RxJava's zip; [kind] only told the shrunk build's copies apart. */
class RepositoryZipBridge<A : Any, B : Any, R : Any>(private val function: (A, B) -> R, private val kind: Int) :
    BiFunction<A, B, R> {
    override fun apply(first: A, second: B): R = function(first, second)
}
