/*
 * Replaces the preview adapter's whole message list and scrolls to the opened message. Each call
 * installs a fresh AdapterFinishListener on the activity and the adapter before the refresh, so
 * the pages bound by that refresh report to it.
 */
package id.co.velrotro.app.page.preview.view

import preview.PendingMessage

class MessageListUpdateHandler(val activity: PreviewImageMessagePhotoActivity) : (List<PendingMessage>) -> Unit {
    override fun invoke(list: List<PendingMessage>) {
        activity.adapterCallback = AdapterFinishListener(activity)
        with(activity.adapter) {
            adapterCallback = activity.adapterCallback
            photos.clear()
            photos.addAll(list)
            notifyDataSetChanged()
        }

        val clientMessageId = activity.clientMessageId.value
        val position = activity.position.value

        // Scroll to the opened message, shifted by the requested offset
        val index = list.indexOfFirst { it.clientMessageId == clientMessageId }
        // A message that is not in the list gives -1; the data is still replaced but the scroll
        // position is left as it was.
        if (index < 0) return
        // Example: the opened message at index 3 with position 2 scrolls to item 5.
        val finalPosition = index + position

        activity.binding.recyclerViewPhoto.scrollToPosition(finalPosition)
    }
}
