/*
 * Keeps the preview screen's overlays in step with the player controls. When the controls show or
 * hide, the info group and the toolbar follow.
 */
package preview

import android.view.View
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity

class ControlsVisibilityListener(val activity: PreviewImageMessagePhotoActivity) : com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {

    override fun onVisibilityChange(visibility: Int) {
        val show = visibility == View.VISIBLE
        // Skipped when no info handler exists; the toolbar below is updated either way.
        activity.infoVisibilityHandler?.let { handler ->
            val fragment = handler.fragment
            fragment.isInfoVisible = show
            // Stores the new state on the fragment first, then applies it through
            // setVisibleOrInvisible.
            handler.binding.groupVisibleInfo setVisibleOrInvisible fragment.isInfoVisible
        }

        activity.binding.layoutToolBar.visibility =
            (if (!show) View.GONE else View.VISIBLE)
    }
}
