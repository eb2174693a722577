/*
 * Wraps a Boolean callback so load can pass it to LambdaConsumer unchanged.
 */
package app.base

class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        callback(p1)
    }
}
