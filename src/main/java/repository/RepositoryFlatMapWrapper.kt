package repository

/** A repository step as RxJava 3's Function (flatMap to a Single); kind tells which call site made it. */
class RepositoryFlatMapWrapper<T : Any, R : Any>(val kind: Int, private val function: (T) -> R) : io.reactivex.rxjava3.functions.Function<T, R> {
    override fun apply(t: T): R = function(t)
}
