package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost

/**
 * Linkifies the highlighted text, binding both message and reply click callbacks.
 */
class ReplyProgressLambda(private val holder: ReplyMessageViewHolder, private val callback: ChatViewHost.ChatCallback) :
    (Pair<String, List<ContactHighlight>?>) -> CharSequence {
    override fun invoke(message: Pair<String, List<ContactHighlight>?>): CharSequence {
        return holder.linkifyUrls(message, MessageTextCallback(callback), ReplyTextCallbackRef(callback))
    }
}
