/*
 * Wraps a string function, forwarding each value to it unchanged.
 */
package app.chat.holder

class StringConsumerLambda(
    private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(value)
    }
}
