/*
 * Handles progress values for an image bubble. A positive value calls setHiddenOrInvisible(false)
 * on the processing bar, shows the progress bar and sets its progress. Zero or negative values
 * change nothing.
 */
package app.chat.holder

import app.action.setHiddenOrInvisible
import app.action.show

class ProgressUpdateHandler2(
    private val holder: ImageBubbleHolder
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        if (progress > 0) {
            holder.processingProgressBar.setHiddenOrInvisible(false)
            holder.progressBar.show()
            holder.progressBar.progress = progress
        }
    }
}
