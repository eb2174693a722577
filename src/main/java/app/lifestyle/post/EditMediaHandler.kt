/*
 * On a photo's edit action, opens AppUtils.openPhotoEditor on the photo's file as a file Uri,
 * passing 1004. It then logs the Lifestyle_AddPost_clickEditMedia event.
 */
package app.lifestyle.post

import android.net.Uri
import de.EditorLauncher as AppUtils
import app.view.ViewPostPhoto
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class EditMediaHandler(private val activity: AddLifeStylePostActivity) : Function1<ViewPostPhoto, Unit> {

    override fun invoke(photo: ViewPostPhoto) {
        val uri = Uri.fromFile(photo.file)
        AppUtils.openPhotoEditor(activity, uri, 1004)
        activity.analytics.eventTrackingManager.trackEvent("Lifestyle_AddPost_clickEditMedia")
    }
}
