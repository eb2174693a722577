package consumer

/** A Kotlin function as RxJava 3's Consumer; its result is dropped. kind tells which call site made it. */
class ConsumerAdapter<T : Any>(val kind: Int, private val function: (T) -> Any?) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
