package preview

import id.co.velrotro.app.page.preview.view.PreviewItem

/**
 * Only state can change after construction; attachment may be null.
 */
class PendingMessage(
    var state: SaveStatus,
    val clientMessageId: String,
    val attachment: PreviewItem?,
    val isPending: Boolean,
    val index: Int
) {
    /** Whether the message has run out, and who sent it: the preview screen's items carry them. */
    var isExpired = false
        private set
    var senderId = 0
        private set

    companion object {
        /** The preview screen's form (PreviewItemMapper): a sent message's item, first in its list. */
        operator fun invoke(saveStatus: SaveStatus, msgUUID: String, previewItem: PreviewItem?, isExpired: Boolean, senderId: Int) =
            PendingMessage(state = saveStatus, clientMessageId = msgUUID, attachment = previewItem, isPending = false, index = 0).also {
                it.isExpired = isExpired
                it.senderId = senderId
            }
    }
}
