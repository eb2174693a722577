package errors

import io.reactivex.functions.Consumer

/** Hands each error to [handler]; [index] only tells the call sites apart. */
class ErrorConsumer(private val index: Int, private val handler: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable) = handler(error)
}
