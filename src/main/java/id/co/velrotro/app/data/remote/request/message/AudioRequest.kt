/*
 * Converts the content of an audio message into a request object that holds its URL and its
 * length.
 */
package id.co.velrotro.app.data.remote.request.message

import gh.c_2
import app.chat.message.AudioContent

data class AudioRequest(
    @c_2("uri")
    val uri: String,
    @c_2("audio_length")
    val duration: Int,
) {
    companion object {
        /**
         * Copies url into uri and audioLength into duration without changing either value.
         */
        fun fromMetadata(audio: AudioContent) = AudioRequest(
            uri = audio.url,
            duration = audio.audioLength,
        )
    }
}
