package app.lifestyle.post

import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import app.model.ValidVideoResult

class MediaListUpdater(
    private val activity: AddLifeStylePostActivity
) : (List<ValidVideoResult>) -> Unit {
    override fun invoke(videos: List<ValidVideoResult>) {
        // Shows only the given videos, passing null as the first showMedia argument.
        activity.showMedia(null, videos)
    }
}
