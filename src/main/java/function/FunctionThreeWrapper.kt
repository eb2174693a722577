package function

/** A Kotlin function of three values as RxJava 3's Function3; kind tells which call site made it. */
class FunctionThreeWrapper<A : Any, B : Any, C : Any, R : Any>(val kind: Int, private val function: (A, B, C) -> R) :
    io.reactivex.rxjava3.functions.Function3<A, B, C, R> {
    override fun apply(a: A, b: B, c: C): R = function(a, b, c)
}
