/*
 * A video ValidResult adding duration, size and nullable bitrate; each JsonKey matches its
 * property name.
 */
package app.model

import json.JsonKey
import java.io.File

data class ValidVideoResult(
    @JsonKey("file") override val file: File,
    @JsonKey("duration") val duration: Int,
    @JsonKey("videoSize") val videoSize: VideoSize,
    @JsonKey("bitrate") val bitrate: Int?,
    @JsonKey("caption") override val caption: String?
) : ValidResult
