/*
 * Lists the four states a connection can be in.
 */
package app.connection

enum class ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    RECONNECTING
}
