/*
 * Casts its argument to a Pair and returns the CharSequence from the presenter's handleResult.
 * Each call builds new ChatCallbackStringLambda and SendTextAction wrappers around the chat
 * callback.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost

class ResultHandler(
    private val presenter: TextMessageViewHolder,
    private val chatView: ChatViewHost.ChatCallback
) : (Any?) -> CharSequence {

    override fun invoke(o: Any?): CharSequence {
        val pair = o as Pair<*, *>
        val chatCallbackLambda = ChatCallbackStringLambda(chatView)
        val sendAction = SendTextAction(chatView)
        return presenter.handleResult(pair, chatCallbackLambda, sendAction)
    }
}
