/*
 * Reports whether Bluetooth is currently enabled.
 */
package app.bluetooth

interface BluetoothState {
    fun isEnabled(): Boolean
}
