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
)
