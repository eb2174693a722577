/*
 * Forwards each value given to accept to the wrapped function and discards what the function
 * returns.
 */
package app.chat2

internal class DelegatingConsumer(
    private val mode : Int,
    handler: Function1<*, *>
) : hv.e_2<Any> {
    @Suppress("UNCHECKED_CAST")
    private val handler = handler as (Any?) -> Any?


    override fun accept(t: Any) {
        handler(t)
    }
}
