/*
 * For progress above zero, makes the holder's bar determinate, shows it and sets the value; other
 * values are ignored.
 */
package app.chat.holder

import app.action.show

class DeterminateProgressHandler(private val holder: DocumentViewHolder) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        if (progress > 0) {
            holder.progressBar.isIndeterminate = false
            holder.progressBar.show()
            holder.progressBar.progress = progress
        }
    }
}
