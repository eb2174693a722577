/*
 * Three connection states as singletons, so an exhaustive when must cover all three.
 */
package app.model

sealed class ConnectionState {
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
    object Connecting : ConnectionState()
}
