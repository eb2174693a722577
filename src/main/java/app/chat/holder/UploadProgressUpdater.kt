package app.chat.holder

import app.action.setHiddenOrInvisible
import app.action.show

/**
 * Shows the upload progress on the holder once a positive value arrives.
 */
class UploadProgressUpdater(private val holder: MediaMessageViewHolder) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Zero and negative values are ignored. A positive one replaces the processing spinner
        // with the determinate bar.
        if (value > 0) {
            holder.processingProgress.setHiddenOrInvisible(false)
            holder.uploadProgress.show()
            holder.uploadProgress.progress = value
        }
    }
}
