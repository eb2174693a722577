/*
 * Links the player controls' visibility to the captions and the toolbar. When the controls become
 * VISIBLE, the current holder's caption info and the toolbar are shown. Any other state hides
 * both.
 */
package app.preview.media

import android.view.View
import com.google.android.exoplayer2.ui.PlayerControlView
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity

class ControlVisibilityListener(private val activity: PreviewMediaMessageActivity) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        with(activity) {
            val showCaption = (visibility == View.VISIBLE)
            // With no current holder, only the toolbar changes.
            currentHolder?.apply {
                with(adapter) {
                    // Inside with(adapter) the local val takes precedence over the adapter
                    // property, so the left side needs this. to reach the property.
                    this.showCaption = showCaption
                    binding.groupVisibleInfo.setVisibleOrInvisible(isShown = this.showCaption)
                }
            }
            binding.toolbar.visibility = if (showCaption) View.VISIBLE else View.GONE
        }
    }
}
