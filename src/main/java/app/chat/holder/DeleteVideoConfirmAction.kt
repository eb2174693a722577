/*
 * Positive-button action for deleting a video: it gets the chat use case from the holder, calls
 * fetchChannelMessages with the stored position and a list built from text, and passes the result
 * to addToAppComposite.
 */
package app.chat.holder

import app.action.addToAppComposite
import id.co.velrotro.app.base.App

class DeleteVideoConfirmAction(
    private val presenter: MediaMessageViewHolder,
    private val position: Int,
    private val text: String
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val chatUseCase = MediaMessageViewHolder.getChatUseCase(presenter)
        val list = sd.v0_2.y(text)
        val event = aw.d_2.h(
            chatUseCase.fetchChannelMessages(position, list),
            LogErrorLambda, null, 2
        )
        // The !! throws NullPointerException if App.instance has not been set yet.
        val app = App.instance!!
        addToAppComposite(event, app)
    }
}
