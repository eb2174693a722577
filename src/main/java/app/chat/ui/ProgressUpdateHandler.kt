package app.chat.ui

import app.action.setHiddenOrInvisible
import app.action.show

/** Upload progress of one video of a group: a positive value hides the spinner and shows the bar at it. */
class ProgressUpdateHandler(val holder: GroupVideoAdapter.VideoViewHolder) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (value > 0) {
            holder.progressProcessing.setHiddenOrInvisible(isInvisible = false)
            holder.progress.show()
            holder.progress.progress = value
        }
    }
}
