/*
 * Wraps a BluetoothDevice, reading its name and class once at construction, and compares wrappers
 * by device, name and class.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice

class BluetoothDeviceWrapper(val device: BluetoothDevice) {
    /**
     * Falls back to "Bluetooth" when the device reports no name.
     */
    val name: String = device.name ?: "Bluetooth"
    /**
     * Null when the device exposes no Bluetooth class.
     */
    val deviceClass: Int? = device.bluetoothClass?.deviceClass

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is BluetoothDeviceWrapper -> false
        device != other.device -> false
        name != other.name -> false
        deviceClass != other.deviceClass -> false
        else -> true
    }

    /**
     * Folds the same three fields as equals with multiplier 31; a null class adds 0.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (deviceClass?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BluetoothDeviceWrapperImpl(device=$device, name=$name, deviceClass=$deviceClass)"
}
