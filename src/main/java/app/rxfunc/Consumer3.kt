package app.rxfunc

/** A one-value function of the chat's merged callbacks (the shape of RxJava's Function, nulls allowed). */
fun interface Consumer3<T, R> {
    fun apply(obj: T): R
}
