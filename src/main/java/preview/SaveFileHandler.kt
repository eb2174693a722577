/*
 * Stores the saved file on the activity, clearing it on null, and shares a non-null file through
 * IntentHelper.
 */
package preview

import app.utils.IntentHelper
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity
import java.io.File

class SaveFileHandler(
    val activity: PreviewImageMessagePhotoActivity
) : (File?) -> Unit {

    override operator fun invoke(file: File?) {
        activity.imageFile = file
        file?.run {
            IntentHelper.shareFile(activity, this)
        }
    }
}
