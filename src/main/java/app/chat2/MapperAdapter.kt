package app.chat2

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a Kotlin function to RxJava as a mapper, a consumer or a filter. [kind] only told the
 * shrunk build's copies of this adapter apart; every kind forwards to [function].
 */
class MapperAdapter<T : Any, R : Any>(private val kind: Int, private val function: Function1<*, *>) :
    Function<T, R>, Consumer<T>, Predicate<T> {

    @Suppress("UNCHECKED_CAST")
    private fun call(value: T): R = (function as (T) -> R)(value)

    override fun apply(value: T): R = call(value)

    override fun accept(value: T) {
        call(value)
    }

    /** The function must return a Boolean here. */
    override fun test(value: T): Boolean = call(value) as Boolean
}

/**
 * The adapter of a function run for its effect (as a consumer, doOnSuccess and the like), whose
 * result type is Unit: RxJava's consumer gives the mapper's result type no value to infer it from.
 */
fun <T : Any> MapperAdapter(kind: Int, function: (T) -> Unit): MapperAdapter<T, Unit> = MapperAdapter<T, Unit>(kind, function as Function1<*, *>)
