package app.model

/**
 * The kind of a realtime event pushed over MQTT; any push type the app does not know is
 * UnknownEvent.
 */
sealed class SocketEvent {
    object Typing : SocketEvent()
    object UnknownEvent : SocketEvent()
}
