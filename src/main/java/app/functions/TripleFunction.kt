package app.functions

/** Combines three values into one (the shape of RxJava's Function3), as the share screen's adapter implements it. */
fun interface TripleFunction<A, B, C, R> {
    fun combine(p1: A, p2: B, p3: C): R
}
