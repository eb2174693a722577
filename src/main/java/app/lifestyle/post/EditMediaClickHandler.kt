/*
 * Click handler that opens the selected video's file in the video editor and then records an
 * analytics event.
 */
package app.lifestyle.post

import android.view.View
import androidx.core.net.toUri
import de.EditorLauncher as AppUtils
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class EditMediaClickHandler(
    private val activity: AddLifeStylePostActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // When no video is selected, the click does nothing. The event is tracked only after the
        // editor has been launched.
        activity.selectedVideo?.let { video ->
            val uri = video.file.toUri()
            AppUtils.openVideoEditor(activity, uri, 1005)
            activity.analytics.eventTrackingManager.trackEvent("Lifestyle_AddPost_clickEditMedia")
        }
    }
}
