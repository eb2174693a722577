package app.paging

import loader.PagingLoader
import app.model.Message

/**
 * Handles the page loaded past the end item and then completes the request.
 */
class AfterLoadHandler(
    private val boundaryCallback: MessageBoundaryCallback,
    private val callback: PagingLoader.Request.Callback,
    private val anchorItem: Message
) : (List<Message>) -> Unit {
    override fun invoke(messages: List<Message>) {
        // The oldest message is the one with the smallest id. A null id throws. An empty page only
        // completes the request.
        val oldestId = messages.minByOrNull { it.id!! }?.id
        if (oldestId != null) {
            val repository = boundaryCallback.getMessageRepository()
            val channelId = boundaryCallback.channelId
            val count = repository.getMessageCount(channelId, anchorItem.id!!)
            g50.a_2.a.a("onItemAtEndLoaded " + channelId + ", " + oldestId + ", " + count)
            // The count is read against the anchor before the page's messages are deleted.
            boundaryCallback.getMessageRepository().setPinTime(channelId, count, oldestId)
            boundaryCallback.getMessageRepository().deleteSelectedMessages(messages)
        }
        callback.onSuccess()
    }
}
