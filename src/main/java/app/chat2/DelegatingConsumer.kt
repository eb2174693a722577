package app.chat2

internal class DelegatingConsumer(
    private val mode : Int,
    private val handler : (Any?) -> Any?
) : hv.e_2<Any> {

    /**
     * Any value the handler returns is discarded.
     */
    override fun accept(t: Any) {
        handler(t)
    }
}
