/*
 * Forwards any emitted value to one chat callback for a fixed message, chosen by kind: 0 clicked,
 * 1 selected, any other value action.
 */
package app.chat.holder

import app.model.Message2
import app.rx.Consumer2
import id.co.velrotro.app.page.chat.view.ChatViewHost

class CallbackConsumer(private val callback: ChatViewHost.ChatCallback, private val message: Message2, private val kind: Int) : Consumer2{
    override fun accept(value: Any?) {
        when(kind) {
            0 -> callback.onMessageClicked(message)
            1 -> callback.onMessageSelected(message)
            2 -> callback.onMessageAction(message)
            else -> callback.onMessageAction(message)
        }
    }
}
