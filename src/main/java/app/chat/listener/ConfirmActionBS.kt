package app.chat.listener

import android.view.View
import app.model.Message2
import id.co.velrotro.app.page.chat.view.ChatViewHost

/**
 * The cancel button of a file being fetched: the message's action goes to the chat, as the
 * document row's cancel button does. [kind] is the case number of the shrunk listener.
 */
class ConfirmActionBS(
    private val callback: ChatViewHost.ChatCallback,
    private val kind: Int,
    private val message: Message2,
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.onMessageAction(message)
    }
}
