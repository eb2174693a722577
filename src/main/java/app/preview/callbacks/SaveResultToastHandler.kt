/*
 * Shows a short toast for a save result. True shows the saved message, and false shows the
 * unknown-error message. Both toasts use the activity as context.
 */
package app.preview.callbacks

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity

class SaveResultToastHandler(private val activity: PreviewLifeStylePhotoActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            Toast.makeText(activity, activity.getString(R.string.Toast_Saved), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, activity.getString(R.string.Toast_ErrorUnknown), Toast.LENGTH_SHORT).show()
        }
    }
}
