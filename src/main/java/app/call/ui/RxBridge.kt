package app.call.ui

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands one of ClickDispatcher's handlers to RxJava as a mapper, a consumer or a filter. [kind] only
 * told the shrunk build's copies of this bridge apart. The types are the handler's own, so the
 * chains that it joins infer theirs from it.
 */
class RxBridge<T : Any, R : Any>(private val kind: Int, private val function: (T) -> R) :
    Function<T, R>, Consumer<T>, Predicate<T> {

    override fun apply(value: T): R = function(value)

    override fun accept(value: T) {
        function(value)
    }

    /** The handler must return a Boolean here. */
    override fun test(value: T): Boolean = function(value) as Boolean
}
