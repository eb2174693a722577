package app.playback

import ly.img.android.lannovo.backend.decoder.AudioSource
import ly.img.android.lannovo.backend.decoder.VideoSource

/**
 * Positions and times are plain Long values; seekTo and clampPosition each return a Long, and
 * their ranges are left to each implementation.
 */
interface PlaybackSource {

    val duration: Long
    val progress: Long
    fun bufferedPosition(): Long
    val currentPosition: Long
    val videoSource: VideoSource
    val audioSource: AudioSource
    val previousSource: PlaybackSource?
    val nextSource: PlaybackSource?

    val endTime: Long
    var startTime: Long

    /** Whether the part differs from its whole source (it is trimmed). */
    fun didChanged(): Boolean

    fun seekTo(mSeekPosition: Long, forceMode: Boolean): Long
    fun isLast(): Boolean
    fun clampPosition(mSeekPosition: Long): Long
    fun setPosition(seekToPositionAfterReset: Long)
    fun addListener(listener: PlaybackListener)
    fun removeListener(listener: PlaybackListener)

    /** The part's video ([videoSource]), under the name the composer view calls. */
    fun d(): VideoSource = videoSource
}
