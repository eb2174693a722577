package base

/** A Kotlin function as RxJava 3's Function; kind tells which call site made it. */
class BaseFunctionWrapper<T : Any, R : Any>(val kind: Int, private val function: (T) -> R) : io.reactivex.rxjava3.functions.Function<T, R> {
    override fun apply(t: T): R = function(t)
}
