package adapters

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * A one-argument function that builds the next Single of a chain, as RxJava 2's Function (what
 * flatMap takes); its result type is the one the function builds. [kind] is the case number of the
 * shrunk lambda it stands for; a value the function does not take fails with ClassCastException.
 */
class FunctionRouter<R : Any>(val kind: Int, function: (Nothing) -> SingleSource<R>) : Function<Any?, SingleSource<R>> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> SingleSource<R>

    override fun apply(t: Any): SingleSource<R> = function(t)
}
