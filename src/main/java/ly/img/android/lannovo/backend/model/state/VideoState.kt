package ly.img.android.lannovo.backend.model.state

import app.playback.PlaybackSource
import ly.img.android.lannovo.backend.model.state.manager.ImglyState

/**
 * The playback of the video being edited: whether it plays, the presentation time [I] in
 * nanoseconds and the part [G] of a composition that is selected.
 */
class VideoState : ImglyState() {

    @Volatile
    var isPlaying = false
        private set

    /** The presentation time, in nanoseconds. */
    @JvmField
    @Volatile
    var I: Long = 0L

    /** Set when the player has to seek to [I] before its next frame. */
    @JvmField
    @Volatile
    var M = false

    /** The part of a composition that is selected, or null. */
    @JvmField
    @Volatile
    var G: PlaybackSource? = null

    /** While set, the video plays without sound (for example while a tool previews). */
    @Volatile
    var isAudioBlocked = false

    /** The time a tool asked to be shown, in nanoseconds. */
    @Volatile
    var preferredViewTime: Long = 0L
        private set

    /** The length of the source video in nanoseconds; 0 for an image or an unreadable video. */
    val duration: Long
        get() = (getStateModel(LoadState::class.java).videoSource?.fetchFormatInfo()?.durationInUs ?: 0L) * 1000L

    fun play() {
        if (isPlaying) return
        isPlaying = true
        dispatchEvent("VideoState.VIDEO_START")
    }

    fun pause() {
        if (!isPlaying) return
        isPlaying = false
        dispatchEvent("VideoState.VIDEO_STOP")
    }

    /** Stops and goes back to the start of the trimmed range. */
    fun stopPlayback() {
        pause()
        seekTo(getStateModel(TrimSettings::class.java).startTime)
    }

    fun getPreviewTime(): Long = I

    fun selectPart(part: PlaybackSource?) {
        G = part
    }

    /** Asks the player to show [timeInNanoseconds] with its next frame. */
    fun requestTimeAsync(timeInNanoseconds: Long) {
        preferredViewTime = timeInNanoseconds
        seekTo(timeInNanoseconds)
        dispatchEvent("VideoState.REQUEST_NEXT_FRAME")
    }

    private fun seekTo(time: Long) {
        if (I == time) return
        dispatchEvent("VideoState.SEEK_START")
        I = time
        M = true
        lastSeekTime = time
        dispatchEvent("VideoState.PRESENTATION_TIME")
        dispatchEvent("VideoState.SEEK_STOP")
    }

    /** Keeps the presentation time inside the trimmed range after the range changed. */
    fun updateTrimRange() {
        val trim = getStateModel(TrimSettings::class.java)
        val end = if (trim.endTime >= 0) trim.endTime else duration
        val clamped = if (end > trim.startTime) I.coerceIn(trim.startTime, end) else trim.startTime
        seekTo(clamped)
    }

    /** The end of a composition's timeline in nanoseconds (where its last part ends); -1 while unknown. */
    @Volatile
    var progressMax: Long = -1L

    /** The trim range changed: the time is kept inside it ([updateTrimRange]). */
    fun w() = updateTrimRange()

    /** The presentation time in nanoseconds ([I]). */
    var presentationTime: Long
        get() = I
        set(value) {
            I = value
        }

    /** Set while an export renders the video; playback stays stopped. */
    @Volatile
    var isExporting = false

    /** The time of the last seek in nanoseconds, -1 when none is known. */
    @Volatile
    var lastSeekTime = -1L

    /** Selects [part] as the shown part of the composition (null: none). */
    fun setSource(part: PlaybackSource?) = selectPart(part)

    companion object {
        /** Stops [state]'s playback and seeks to the trim start ([stopPlayback]). */
        @JvmStatic
        fun J(state: VideoState) = state.stopPlayback()

        /** The same under its plain name. */
        @JvmStatic
        fun stopPlayback(state: VideoState) = state.stopPlayback()
    }
}
