/*
 * Handles a page loaded before the front item by taking the largest message id, then reading
 * getMessageCount for the channel and the anchor's id. It stores that count with the newest id
 * through setMuteUntil and passes the page to deleteSelectedMessages before reporting success. An
 * empty page only reports success.
 */
package app.paging

import loader.PagingLoader
import app.model.Message

class FrontLoadHandler(
    private val boundaryCallback: MessageBoundaryCallback,
    private val callback: PagingLoader.Request.Callback,
    private val anchorItem: Message
) : (List<Message>) -> Unit {
    override fun invoke(messages: List<Message>) {
        // A message with a null id throws NullPointerException inside the selector, so the
        // callback is never told of success.
        val newestId = messages.maxByOrNull { it.id!! }?.id
        if (newestId != null) {
            val repository = boundaryCallback.getMessageRepository()
            val channelId = boundaryCallback.channelId
            val count = repository.getMessageCount(channelId, anchorItem.id!!)
            g50.a_2.a.a("onItemAtFrontLoaded " + channelId + ", " + newestId + ", " + count)
            boundaryCallback.getMessageRepository().setMuteUntil(channelId, count, newestId)
            boundaryCallback.getMessageRepository().deleteSelectedMessages(messages)
            callback.onSuccess()
        } else {
            callback.onSuccess()
        }
    }
}
