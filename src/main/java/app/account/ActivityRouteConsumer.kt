package app.account

import io.reactivex.functions.Consumer

/**
 * Adapts a plain Kotlin function to RxJava's Consumer interface for subscribe calls.
 */
@Suppress("UNCHECKED_CAST")
class ActivityRouteConsumer(val location: Int, consumer: Function1<*, Unit>) : Consumer<Any> {

    /** The wrapped function; a handler of one type (an error handler takes a Throwable) gets only values of it. */
    val consumer = consumer as (Any?) -> Unit

    // Every index forwards the value to the wrapped function unchanged.
    override fun accept(t: Any) {
        consumer(t)
    }
}
