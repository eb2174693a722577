package app.account

import io.reactivex.functions.Consumer

/**
 * Adapts a plain Kotlin function to RxJava's Consumer interface for subscribe calls.
 */
class ActivityRouteConsumer(val location: Int, val consumer: (Any?) -> Unit) : Consumer<Any> {

    // Every index forwards the value to the wrapped function unchanged.
    override fun accept(t: Any) {
        consumer(t)
    }
}
