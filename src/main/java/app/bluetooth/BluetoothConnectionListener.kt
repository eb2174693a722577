/*
 * Callback with three outcomes: connected with two strings, timeout, or error.
 */
package app.bluetooth

import java.util.concurrent.TimeoutException

interface BluetoothConnectionListener {
    fun onConnected(s: String, name: String)
    fun onTimeout(timeout: TimeoutException)
    fun onError(s: String)
}
