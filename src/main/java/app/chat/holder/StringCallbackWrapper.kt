package app.chat.holder

/**
 * Forwards a string to the wrapped callback.
 */
class StringCallbackWrapper(private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * Passes the string through unchanged, adding no behaviour of its own.
     */
    override fun invoke(p1: String) {
        callback(p1)
    }
}
