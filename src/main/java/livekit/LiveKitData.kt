package livekit

/**
 * What a call needs to join its LiveKit room: the join token, the server URL and the room name.
 */
data class LiveKitData(
    val token: String,
    val url: String,
    val roomName: String,
)
