/*
 * For progress above zero, sets processingProgress not visible, shows the audio holder's progress
 * bar and sets its value; other values are ignored.
 */
package app.chat.holder

import app.action.setHiddenOrInvisible
import app.action.show

class ProgressUpdateHandler(private val holder: AudioMessageViewHolder) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        if (progress > 0) {
            holder.processingProgress.setHiddenOrInvisible(isVisible = false)
            holder.progressBar.show()
            holder.progressBar.progress = progress
        }
    }
}
