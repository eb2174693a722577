/*
 * Binds the activity_call layout to its video renderers, masks, avatars, call control icons and
 * status texts. There is no inflate here: the caller inflates the layout and passes its root to
 * bind, which casts it to MotionLayout. Every property except controlsLayout is filled by find
 * while the object is built, in declaration order. So a binding either holds all its views, or
 * construction stops at the first missing id.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.VideoRenderView

/** View binding of layout/activity_call: the call screen, its root the MotionLayout that hides the controls. */
class CallScreenBinding private constructor(private val rootLayout: MotionLayout) : ViewBinding {
    /**
     * Another name for the root layout, not a separate view.
     */
    val controlsLayout = rootLayout
    /**
     * Property initializers run after rootLayout is set by the primary constructor, so find can
     * already search under it.
     */
    val cardMinorVideo: CardView = find(R.id.cardMinorVideo)
    val groupAudioOptions: Group = find(R.id.groupAudioOptions)
    val groupMajorInfo: Group = find(R.id.groupMajorInfo)
    val imageAvatar: AppCompatImageView = find(R.id.imageAvatar)
    val imageAvatarMinor: AppCompatImageView = find(R.id.imageAvatarMinor)
    val imageCameraOnOff: AppCompatImageView = find(R.id.imageCameraOnOff)
    val imageCameraSourceRoute: AppCompatImageView = find(R.id.imageCameraSourceRoute)
    val imageHangUp: AppCompatImageView = find(R.id.imageHangUp)
    val imageMediaRoute: AppCompatImageView = find(R.id.imageMediaRoute)
    val imageMute: AppCompatImageView = find(R.id.imageMute)
    val imageMuteMajorCameraOff: AppCompatImageView = find(R.id.imageMuteMajorCameraOff)
    val imageMuteMinorCameraOff: AppCompatImageView = find(R.id.imageMuteMinorCameraOff)
    val imageMuteMinorCameraOn: AppCompatImageView = find(R.id.imageMuteMinorCameraOn)
    val imageVideoHangUp: AppCompatImageView = find(R.id.imageVideoHangUp)
    val imageVideoMute: AppCompatImageView = find(R.id.imageVideoMute)
    val majorMask: View = find(R.id.majorMask)
    val majorVideoRenderer: VideoRenderView = find(R.id.majorVideoRenderer)
    val minorMask: View = find(R.id.minorMask)
    val minorVideoRenderer: VideoRenderView = find(R.id.minorVideoRenderer)
    val motionVideoCallControl: ConstraintLayout = find(R.id.motionVideoCallControl)
    val textMuteMajorCameraOn: AppCompatTextView = find(R.id.textMuteMajorCameraOn)
    val textStatus: AppCompatTextView = find(R.id.textStatus)
    val textSubtitle: AppCompatTextView = find(R.id.textSubtitle)
    val textTitle: AppCompatTextView = find(R.id.textTitle)
    val textTitleMinor: AppCompatTextView = find(R.id.textTitleMinor)

    override fun getRoot(): MotionLayout = rootLayout

    /**
     * Takes the view type from the property it fills. A missed lookup becomes a
     * NullPointerException carrying the resource name of the id.
     */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootLayout, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(id))

    companion object {
        // The cast fails with ClassCastException when the view is not a MotionLayout. JvmStatic
        // lets Java code call bind on the class directly.
        @JvmStatic
        fun bind(view: View) = CallScreenBinding(view as MotionLayout)
    }
}
