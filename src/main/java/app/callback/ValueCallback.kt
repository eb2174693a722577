package app.callback

/** Receives one value at a time. */
fun interface ValueCallback<T> {
    fun accept(t: T)
}
