/*
 * When invoked, switches the service's audio output to the Bluetooth headset if one is connected,
 * otherwise to the headset route.
 */
package id.co.velrotro.app.service.call

import app.chat2.AudioRoute

internal class LiveKitServiceActiveRoute(
    private val service: LiveKitService
) : (String) -> Unit {
    override fun invoke(token: String) {
        service.setAudioOutput(
            if (service.isBluetoothHeadsetConnected()) AudioRoute.BluetoothHeadset else AudioRoute.Headset
        )
    }
}
