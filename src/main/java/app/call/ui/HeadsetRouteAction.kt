/*
 * Sends call audio to the Headset route when the service is bound, then dismisses the audio route
 * dialog.
 */
package app.call.ui

import app.chat2.AudioRoute
import id.co.velrotro.app.page.call.view.CallActivity

class HeadsetRouteAction(
    private val activity: CallActivity
): () -> Unit {
    override fun invoke() {
        if (activity.isBound) activity.mService.setAudioOutput(AudioRoute.Headset)
        activity.audioRoute?.dismiss()
    }
}
