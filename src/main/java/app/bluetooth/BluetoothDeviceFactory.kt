/*
 * Turns an Android Intent into a BluetoothDeviceWrapper for callers.
 */
package app.bluetooth

import android.content.Intent

interface BluetoothDeviceFactory {
    fun toDeviceWrapper(intent: Intent): BluetoothDeviceWrapper
}
