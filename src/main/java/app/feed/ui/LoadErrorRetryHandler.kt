/*
 * On any error, rebinds the holder's empty-post message instead.
 */
package app.feed.ui

class LoadErrorRetryHandler(private val holder: EmptyPostViewHolder) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        holder.bindEmptyMessage()
    }
}
