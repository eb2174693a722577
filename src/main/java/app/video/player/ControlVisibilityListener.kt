package app.video.player

import android.view.View
import com.google.android.exoplayer2.ui.b_2
import controls.PlayerControls

/**
 * Listener to listen video controller is hidden or visible
 */
class ControlVisibilityListener(val controller: PlayerControls) :
    b_2.d_2 {

    /**
     * Show / hide overlay base on its visibility
     */
    override fun x(visibility: Int) {
        // Only View.VISIBLE shows the overlay. INVISIBLE and GONE both hide it.
        val visible = visibility == View.VISIBLE

        if (visible) {
            controller.overlay.showView()
        } else {
            controller.overlay.hideView()
        }
    }
}
