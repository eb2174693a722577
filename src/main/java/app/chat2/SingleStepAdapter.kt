package app.chat2

import io.reactivex.functions.Function

/**
 * Hands a Kotlin function that returns a Single to RxJava as a flatMap step. [kind] only told the
 * shrunk build's copies of this adapter apart.
 */
class SingleStepAdapter(private val kind: Int, private val function: Function1<*, *>) :
    Function<Any, io.reactivex.SingleSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): io.reactivex.SingleSource<Any> =
        (function as (Any) -> io.reactivex.SingleSource<Any>)(value)
}
