package app.chat2

import io.reactivex.functions.Function

/**
 * The step that runs once a Single succeeded: its Kotlin function gets the value and returns the
 * next Single. [kind] only told the shrunk build's copies of this adapter apart.
 */
class SuccessCallback(private val kind: Int, private val function: Function1<*, *>) :
    Function<Any, io.reactivex.SingleSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): io.reactivex.SingleSource<Any> =
        (function as (Any) -> io.reactivex.SingleSource<Any>)(value)
}
