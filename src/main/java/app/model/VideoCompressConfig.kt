/*
 * Compression settings where only the video bitrate must be given and the others have defaults.
 */
package app.model

data class VideoCompressConfig(
    val videoBitrate: Int,
    val videoFrameRate: Int = 24,
    val audioBitrate: Int = 128000,
    val audioSampleRate: Int = 44100
)
