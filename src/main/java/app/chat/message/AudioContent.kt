package app.chat.message

import json.JsonKey

/**
 * Represent audio message.
 *
 * @property url Url of the audio file.
 * @property audioLength Length of the audio.
 */
data class AudioContent(
    @JsonKey("url")
    val url: String,
    @JsonKey("audio_length")
    val audioLength: Int
) : ChatMessage() {
    /**
     * Prints audioLength as duration; printed names differ from property names.
     */
    override fun toString(): String = "Audio(url=${url}, duration=${audioLength})"
}
