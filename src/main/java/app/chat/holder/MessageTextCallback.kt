/*
 * Function object forwarding each clicked URL string unchanged to the chat callback's onUrlClick.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost

class MessageTextCallback(
    private val callback: ChatViewHost.ChatCallback
) : (String) -> Unit {
    override fun invoke(url: String) {
        callback.onUrlClick(url)
    }
}
