/*
 * Adapts a Kotlin function to hv.e_2 by calling it from accept.
 */
package app.chat.searchdetail

class CallbackConsumer(private val index: Int, private val f: (Any?) -> Unit) :
    hv.e_2<Any?> {
    override fun accept(dataEvent: Any?) {
        f(dataEvent)
    }
}
