/*
 * Defines the three call audio routes, each a singleton carrying the drawable used for its icon.
 */
package app.call

import androidx.annotation.DrawableRes
import id.co.velrotro.app.R

sealed class AudioRoute(@DrawableRes val iconRes: Int) {
    object BluetoothHeadsetRoute : AudioRoute(R.drawable.ic_bluetooth_headset_on)
    object SpeakerRoute : AudioRoute(R.drawable.ic_speaker_on)
    object EarpieceRoute : AudioRoute(R.drawable.ic_earpiece_on)
}
