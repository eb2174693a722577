/*
 * Routes call audio to the speaker when the service is bound, then dismisses the audio route
 * dialog.
 */
package app.call.ui

import app.chat2.AudioRoute
import id.co.velrotro.app.page.call.view.CallActivity

class SpeakerRouteAction(
    private val activity: CallActivity
): () -> Unit {
    override fun invoke() {
        if (activity.isBound) activity.mService.setAudioOutput(AudioRoute.Speaker)
        activity.audioRoute?.dismiss()
    }
}
