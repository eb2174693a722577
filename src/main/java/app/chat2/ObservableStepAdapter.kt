package app.chat2

import io.reactivex.functions.Function

/**
 * Hands a Kotlin function that returns a Flowable to RxJava as a concatMap step. [kind] only told
 * the shrunk build's copies of this adapter apart.
 */
class ObservableStepAdapter(private val kind: Int, private val function: Function1<*, *>) : Function<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (function as (Any?) -> Any)(value)
}
