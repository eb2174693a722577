package app.chat2

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a Kotlin function to RxJava as a mapper, a consumer or a filter. [kind] only told the
 * shrunk build's copies of this adapter apart; every kind forwards to [function].
 */
class MapperAdapter(private val kind: Int, private val function: Function1<*, *>) :
    Function<Any, Any>, Consumer<Any>, Predicate<Any> {

    @Suppress("UNCHECKED_CAST")
    private fun call(value: Any): Any = (function as (Any) -> Any)(value)

    override fun apply(value: Any): Any = call(value)

    override fun accept(value: Any) {
        call(value)
    }

    /** The function must return a Boolean here. */
    override fun test(value: Any): Boolean = call(value) as Boolean
}
