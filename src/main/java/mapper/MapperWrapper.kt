package mapper

/** A Kotlin mapper as RxJava 3's Function; kind tells which call site made it. */
class MapperWrapper<T : Any, R : Any>(val kind: Int, private val function: (T) -> R) : io.reactivex.rxjava3.functions.Function<T, R> {
    override fun apply(t: T): R = function(t)
}
