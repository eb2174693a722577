package app.chat.viewmodel

import app.callbacks2.ChatViewModel2

/** The @mention search failed: the error is logged and the mention list is emptied. */
class MentionSearchErrorHandler(private val viewModel: ChatViewModel2) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        if (error is Throwable) g50.a_2.a.e(error)
        viewModel.mentionResults.setValue(emptyList())
    }
}
