/*
 * Decides whether a month-and-year header belongs before a shared media row by formatting the
 * updatedAt of that row and of the row before it with one pattern in the default locale.
 */
package id.co.velrotro.app.page.shared_media

import java.text.SimpleDateFormat
import java.util.Locale

class DateHeaderMapper(
    private val previous: SharedMediaItem?,
    private val current: SharedMediaItem?
) {
    fun map(): SharedMediaItem.Header? {
        val formatter = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val previousDate = if (previous is SharedMediaItem.ImageItem) {
            formatter.format(previous.message.updatedAt)
        } else if (previous is SharedMediaItem.VideoItem) {
            formatter.format(previous.message.updatedAt)
        } else {
            null
        }

        val currentDate = if (current is SharedMediaItem.ImageItem) {
            formatter.format(current.message.updatedAt)
        } else if (current is SharedMediaItem.VideoItem) {
            formatter.format(current.message.updatedAt)
        } else {
            null
        }

        // A missing or non-media previous row gives a null label, so any dated current row after
        // it gets a header; two rows in the same month give null.
        return if (previousDate != currentDate && currentDate != null) {
            SharedMediaItem.Header(currentDate)
        } else {
            null
        }
    }
}
