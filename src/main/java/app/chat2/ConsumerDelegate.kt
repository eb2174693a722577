package app.chat2

import io.reactivex.functions.Consumer

// Every kind forwards the value to the handler unchanged.
class ConsumerDelegate(private val kind: Int,
                       handler: Function1<*, *>)
    : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    private val handler = handler as (Any?) -> Any?

    override fun accept(value: Any) {
        // Any handler result is dropped, since Consumer.accept returns nothing.
        handler.invoke(value)
    }
}
