package rxops

import io.reactivex.functions.Consumer

/** Lets a Kotlin function serve where RxJava wants a Consumer; the function's result is dropped. */
class ConsumerAdapter<T>(private val handler: (T) -> Any?) : Consumer<T> {
    override fun accept(value: T) {
        handler(value)
    }
}
