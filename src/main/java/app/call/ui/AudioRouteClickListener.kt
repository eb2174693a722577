package app.call.ui

import android.view.View
import id.co.velrotro.app.page.call.view.CallActivity

class AudioRouteClickListener(
    private val activity: CallActivity
): (View) -> Unit {
    override fun invoke(it: View) {
        // Throws if isVideoCall is still null. In video calls this button flips the camera instead
        // of choosing audio output.
        val isVideoCall = activity.isVideoCall!!
        if (isVideoCall) {
            if (activity.isBound) activity.mService.flipCamera()
        } else {
            // Only open the chooser when it is not already showing
            if (activity.audioRoute?.isVisible != true) {
                if (activity.audioRoute == null) {
                    activity.audioRoute = AudioOutputDialog()
                }
                // Callbacks are set again on each open, including when the dialog is reused.
                // The rows are Bluetooth, earpiece and speaker, in that order.
                activity.audioRoute?.onPrimaryAction = BluetoothRouteAction(activity)
                activity.audioRoute?.onSecondaryAction = HeadsetRouteAction(activity)
                activity.audioRoute?.onDismissAction = SpeakerRouteAction(activity)
                activity.audioRoute?.show(activity.supportFragmentManager, "Chooser")
            }
        }
    }
}
