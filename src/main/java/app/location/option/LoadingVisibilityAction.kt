/*
 * Shows or hides the progress layout and the blocking view together, following the loading flag.
 */
package app.location.option

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

class LoadingVisibilityAction(private val activity: NewPoiActivity): (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        activity.binding.layoutProgress.setVisibleOrGone(isLoading)
        if (isLoading) {
            // Focus is cleared from both text fields only when loading starts; hiding the views
            // again leaves focus where it is.
            activity.binding.etName.clearFocus()
            activity.binding.etDescription.clearFocus()
        }
        activity.binding.viewBlocking.setVisibleOrGone(isLoading)
    }
}
