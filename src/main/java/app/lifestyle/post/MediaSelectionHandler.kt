/*
 * Applies one edited medium to the composer. An image result replaces the matching photo by file
 * URI, rebuilds the capture and pick buttons and dispatches a DiffUtil diff of old against new; a
 * video result becomes the activity's selected video and is shown alone.
 */
package app.lifestyle.post

import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.recyclerview.widget.DiffUtil
import media.MediaSource
import app.view.ViewEditPostPhoto
import app.view.ViewPostPhoto
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import app.model.ValidImageResult
import app.model.ValidResult
import app.model.ValidVideoResult

class MediaSelectionHandler(
    private val activity: AddLifeStylePostActivity
) : (Pair<MediaSource, ValidResult>) -> Unit {
    override fun invoke(selection: Pair<MediaSource, ValidResult>) {
        val (source, result) = selection
        when (source) {
            is MediaSource.Image -> {
                val photoAdapter = activity.photoAdapter
                // toFile() requires a file-scheme URI and throws otherwise; the result must be a
                // ValidImageResult or the cast fails.
                val editedPhotos = listOf(
                    ViewEditPostPhoto(
                        Uri.parse(source.uri).toFile(),
                        (result as ValidImageResult).file
                    )
                )
                val items = photoAdapter.items
                // The old contents are copied before items is rewritten, because the diff is
                // computed afterwards against the final list.
                val previousItems = ArrayList(items)
                // Only ViewPostPhoto items pass this filter, so the buttons are dropped here and
                // re-added below, exactly once after the photos.
                val oldItems = items.filterIsInstance<ViewPostPhoto>()
                // A photo whose file URI equals the edited one's old file becomes a ViewPostPhoto
                // of the new file; every other photo is kept.
                val newItems = oldItems.map { src ->
                    editedPhotos.firstOrNull {
                        src.file.toUri() == it.oldFile.toUri()
                    }?.newFile?.let {
                        ViewPostPhoto(it)
                    } ?: src
                }
                items.clear()
                items.addAll(newItems)

                // Capture and pick buttons are only offered below the photo limit
                if (items.size < 9) {
                    // With 8 photos both buttons are appended, giving 10 items; with 9 none are.
                    items.add(LifestylePostPhotoAdapter.TakePhotoButtonItem())
                    items.add(LifestylePostPhotoAdapter.SelectPhotoButtonItem())
                }

                // toMutableList takes a snapshot, so the diff compares two fixed lists while items
                // stays the adapter's live list.
                val diffCallback = PostItemDiffCallback(previousItems, items.toMutableList())
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                diffResult.dispatchUpdatesTo(photoAdapter)
            }
            is MediaSource.Video -> {
                // A video selection replaces what the media view shows with just this one result.
                activity.selectedVideo = result as ValidVideoResult
                activity.showMedia(null, listOf(result))
            }
            // A medium of no known kind changes nothing.
            MediaSource.Unknown -> Unit
        }
    }

}
