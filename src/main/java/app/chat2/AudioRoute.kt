/*
 * Names the three audio output routes: headset, speaker, Bluetooth headset.
 */
package app.chat2

enum class AudioRoute {
    Headset, Speaker, BluetoothHeadset;
}
