package listener

/** A Kotlin error handler as RxJava 3's Consumer; kind tells which call site made it. */
class ErrorConsumerWrapper<T : Any>(val kind: Int, private val function: (T) -> Any?) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
