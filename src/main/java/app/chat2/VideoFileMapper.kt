/*
 * Wraps a file in a ValidVideoResult with the captured width, videoSize and duration, passing null
 * as the last argument.
 */
package app.chat2

import app.model.ValidVideoResult
import app.model.VideoSize
import java.io.File

class VideoFileMapper(
    val width: Int,
    val videoSize: VideoSize,
    val duration: Int,
) : (File) -> ValidVideoResult {
    override fun invoke(file: File): ValidVideoResult =
        ValidVideoResult(
            file,
            width,
            videoSize,
            duration, null
        )
}
