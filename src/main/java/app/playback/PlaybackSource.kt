package app.playback

import ly.img.android.lannovo.backend.decoder.AudioSource
import ly.img.android.lannovo.backend.decoder.VideoSource

/**
 * Positions and times are plain Long values; seekTo and clampPosition each return a Long, and
 * their ranges are left to each implementation.
 */
interface PlaybackSource {

    fun getDuration(): Long
    fun getProgress(): Long
    fun getBufferedPosition(): Long
    fun getCurrentPosition(): Long
    fun getVideoSource(): VideoSource?
    fun getAudioSource(): AudioSource?

    fun getEndTime(): Long
    fun getStartTime(): Long
    fun setStartTime(startTime: Long)

    fun seekTo(mSeekPosition: Long, forceMode: Boolean): Long
    fun isLast(): Boolean
    fun clampPosition(mSeekPosition: Long): Long
    fun setPosition(seekToPositionAfterReset: Long)
    fun isPlaying(): Boolean
    fun addListener(listener: PlaybackListener)
    fun removeListener(listener: PlaybackListener)
}
