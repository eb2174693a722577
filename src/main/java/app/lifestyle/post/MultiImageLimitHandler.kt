/*
 * Replaces the adapter's photos with the picked image sources, toasting first when fewer arrive
 * than activity.photoCount, then refreshes the submit state.
 */
package app.lifestyle.post

import android.widget.Toast
import media.MediaSource
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class MultiImageLimitHandler(
    private val activity: AddLifeStylePostActivity
) : (List<MediaSource>) -> Unit {

    override fun invoke(mediaSources: List<MediaSource>) {
        if (mediaSources.size < activity.photoCount) {
            Toast.makeText(
                activity, R.string.AlertsContent_UnsupportedMultipleImage, Toast.LENGTH_SHORT
            ).show()
        }
        activity.photoAdapter.photos = mediaSources.filterIsInstance<MediaSource.Image>().map { app.view.ViewPostPhoto(java.io.File(android.net.Uri.parse(it.uri).path ?: it.uri)) }
        activity.updateSubmitState()
    }
}
