/*
 * Casts its argument to String and sends it through the chat callback's sendText.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost

class SendTextAction(
    private val chatView: ChatViewHost.ChatCallback
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val s = o as String
        chatView.sendText(s)
    }
}
