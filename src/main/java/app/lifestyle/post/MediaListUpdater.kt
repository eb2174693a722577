/*
 * Hands every checked medium, images and videos alike, to activity.showMedia with null first.
 */
package app.lifestyle.post

import app.model.ValidResult

import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import app.model.ValidVideoResult

class MediaListUpdater(
    private val activity: AddLifeStylePostActivity
) : (List<ValidResult>) -> Unit {
    override fun invoke(videos: List<ValidResult>) {
        activity.showMedia(null, videos)
    }
}
