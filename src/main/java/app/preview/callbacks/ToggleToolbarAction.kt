/*
 * Toggles the activity's toolbar: a visible toolbar is hidden, and a toolbar in any other state is
 * shown again.
 */
package app.preview.callbacks

import android.view.View
import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity

class ToggleToolbarAction(private val activity: PreviewLifeStylePhotoActivity) : () -> Unit {
    override fun invoke() {
        val toolbar = activity.binding.layoutToolBar
        // Only VISIBLE counts as shown, so both INVISIBLE and GONE lead to show().
        if (toolbar.visibility == View.VISIBLE) {
            setHiddenOrInvisible(toolbar, false)
        } else {
            toolbar.show()
        }
    }
}
