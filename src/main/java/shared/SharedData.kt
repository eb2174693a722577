package shared

import java.io.File
import java.io.Serializable

/** A photo or video taken in the app, handed to the share screen to be sent into chats. */
data class SharedData(val file: File) : Serializable
