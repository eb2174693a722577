package app.video.player

import android.view.View
import com.google.android.exoplayer2.ui.PlayerControlView
import controls.PlayerControls

/**
 * Listener to listen video controller is hidden or visible
 */
class ControlVisibilityListener(val controller: PlayerControls) :
    PlayerControlView.VisibilityListener {

    /**
     * Show / hide overlay base on its visibility
     */
    override fun onVisibilityChange(visibility: Int) {
        // Only View.VISIBLE shows the overlay. INVISIBLE and GONE both hide it.
        val visible = visibility == View.VISIBLE

        if (visible) {
            controller.overlay.showView()
        } else {
            controller.overlay.hideView()
        }
    }
}
