/*
 * Switches call audio to a Bluetooth headset through the bound service, then closes the audio
 * route dialog.
 */
package app.call.ui

import app.chat2.AudioRoute
import id.co.velrotro.app.page.call.view.CallActivity

class BluetoothRouteAction(
    private val activity: CallActivity
): () -> Unit {
    override fun invoke() {
        // AudioRouteClickListener installs this on the Bluetooth row.
        if (activity.isBound) activity.mService.setAudioOutput(AudioRoute.BluetoothHeadset)
        // Runs even when unbound, so the dialog closes either way.
        activity.audioRoute?.dismiss()
    }
}
