/*
 * Adapts a chat callback into a plain string function, reporting each string as a clicked link.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost

class ChatCallbackStringLambda(
    private val chatCallback: ChatViewHost.ChatCallback,
) : (String) -> Unit {
    override fun invoke(string: String) {
        chatCallback.onLinkClicked(string)
    }
}
