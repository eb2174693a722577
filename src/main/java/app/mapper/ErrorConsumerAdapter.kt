package app.mapper

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to RxJava's [Consumer]. [reference] tells which call site created the
 * adapter; every call site simply hands the value to [function].
 */
class ErrorConsumerAdapter<T>(
    val reference: Int,
    val function: (T) -> Unit,
) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
