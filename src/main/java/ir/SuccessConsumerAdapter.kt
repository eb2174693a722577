package ir

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to RxJava's [Consumer]. [reference] tells which call site created the
 * adapter; every call site simply hands the value to [function].
 */
class SuccessConsumerAdapter<T>(
    val reference: Int,
    val function: (T) -> Unit,
) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
