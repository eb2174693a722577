package xt

import json.JsonKey

/** One attachment of a forwarded or shared message, written into the message caption as JSON. */
sealed class FileSource {
    data class ImageItem(
        @JsonKey("uri") val url: String,
        @JsonKey("caption") val caption: String?,
    ) : FileSource()

    data class VideoItem(
        @JsonKey("uri") val url: String,
        @JsonKey("width") val width: Int,
        @JsonKey("height") val height: Int,
    ) : FileSource()

    data class AudioItem(
        @JsonKey("uri") val url: String,
        @JsonKey("audio_length") val audioLength: Int,
    ) : FileSource()

    data class FileItem(
        @JsonKey("uri") val url: String,
        @JsonKey("fileName") val fileName: String,
    ) : FileSource()
}
