/*
 * Applies an upload progress value to one image row. A value above 0, such as 40, calls
 * setHiddenOrInvisible on the processing bar, shows the progress bar and sets it to 40. A value of
 * 0 or less changes nothing.
 */
package app.chat.ui

import app.action.setHiddenOrInvisible
import app.action.show
import kotlin.jvm.internal.Lambda

class UploadProgressUpdater(
    val holder: ImageGroupAdapter.ImageViewHolder,
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(value: Int) {
        if (value > 0) {
            holder.progressProcessing.setHiddenOrInvisible(isInvisible = false)
            val prog = holder.progress
            prog.show()
            prog.progress = value
        }
    }
}
