/*
 * Shows a short toast after a save attempt. It uses the saved message on success and a generic
 * unknown-error message otherwise.
 */
package preview

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity

class ShowSaveToastLambda(val activity: PreviewImageMessagePhotoActivity) : (Boolean) -> Unit {

    override operator fun invoke(savedSuccess: Boolean) {
        val message = if (savedSuccess) {
            activity.getString(R.string.Toast_Saved)
        } else {
            activity.getString(R.string.Toast_ErrorUnknown)
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
