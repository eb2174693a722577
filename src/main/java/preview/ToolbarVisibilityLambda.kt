/*
 * Shows or hides the toolbar layout through setVisibleOrInvisible, unlike
 * ControlsVisibilityListener, which sets it to GONE.
 */
package preview

import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity

class ToolbarVisibilityLambda(val activity: PreviewImageMessagePhotoActivity) : (Boolean) -> Unit {

    override operator fun invoke(visible: Boolean) {
        activity.binding.layoutToolBar setVisibleOrInvisible visible
    }
}
