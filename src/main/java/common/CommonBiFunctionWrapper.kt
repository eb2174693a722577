package common

/** A Kotlin function of two values as RxJava 3's BiFunction; kind tells which call site made it. */
class CommonBiFunctionWrapper<A : Any, B : Any, R : Any>(private val function: (A, B) -> R, val kind: Int) :
    io.reactivex.rxjava3.functions.BiFunction<A, B, R> {
    override fun apply(a: A, b: B): R = function(a, b)
}
