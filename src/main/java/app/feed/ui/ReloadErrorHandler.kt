/*
 * Ignores the error's details and rebinds the holder's empty-post message.
 */
package app.feed.ui

class ReloadErrorHandler(private val holder: EmptyPostViewHolder) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        holder.bindEmptyMessage()
    }
}
