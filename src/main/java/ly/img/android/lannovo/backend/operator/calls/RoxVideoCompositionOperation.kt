package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.playback.PlaybackSource
import app.request.RequestInfo
import app.request.ResultTarget
import imaging.BitmapImage
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.ProgressState
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.VideoState

/**
 * The chain's video step. For a video ([L]) it answers each request with the frame of the
 * composition's part at the presentation time: the player's time ([VideoState.I]) in the preview,
 * the export's frame time [K] (frame [M] at [c] frames a second) while an export runs ([h]). For a
 * photo it hands its predecessor's image through.
 */
class RoxVideoCompositionOperation : RoxOperation() {

    /** A part of the composition, as the shown part holds it. */
    class PartReference(private val part: PlaybackSource) {
        fun value(): PlaybackSource = part
    }

    /** The part whose frames are shown. */
    inner class PartState {
        /** The shown part, or null before one is picked. */
        @JvmField
        var e0: PartReference? = null

        /** Shows [part]: its frames are decoded from now on. */
        fun q(part: PlaybackSource) {
            e0 = PartReference(part)
            O = true
            frameTime = -1L
            flagAsDirty()
        }
    }

    /** The player that the operation moves. */
    inner class Player {
        /** Seeks the player to [timeInNanoseconds]. */
        fun y(timeInNanoseconds: Long) = videoState.requestTimeAsync(timeInNanoseconds)
    }

    /** Index of the export's next frame. */
    @JvmField
    var M = 0

    /** Presentation time of the export's current frame, in nanoseconds. */
    @JvmField
    var K = 0L

    /** Set when an export starts: its first frame is still to be decoded. */
    @JvmField
    var N = false

    /** Whether the shown part was picked for the current source; cleared when the source changes. */
    @JvmField
    var O = false

    private val partState = PartState()
    private val player = Player()
    private var frame: Bitmap? = null
    private var frameTime = -1L

    private val loadState get() = stateHandler.getStateModel(LoadState::class.java)
    private val videoState get() = stateHandler.getStateModel(VideoState::class.java)

    /** Whether the source is a video. */
    val L: Boolean get() = loadState.isVideo

    /** Whether an export runs. */
    fun h(): Boolean = stateHandler.getStateModel(ProgressState::class.java).isExporting.get()

    /** The export's frames a second: the source's frame rate, or [VideoSource.DEFAULT_FPS]. */
    fun c(): Double = loadState.videoSource?.fetchFormatInfo()?.frameRate?.takeIf { it > 0.0 } ?: VideoSource.DEFAULT_FPS

    fun b(): PartState = partState

    fun g(): Player = player

    /** Drops the decoded frame, and with [partsChanged] the shown part too, so the next render decodes anew. */
    fun i(partsChanged: Boolean) {
        frameTime = -1L
        if (partsChanged) {
            partState.e0 = null
            O = false
        }
        flagAsDirty()
    }

    /** Picks the composition's part at the current time; with none there, drops the frame ([i] with [partsChanged]). */
    fun updateComposition(partsChanged: Boolean) {
        val part = stateHandler.getStateModel(VideoCompositionSettings::class.java).getPartAtTime(currentTime())
        if (part != null) partState.q(part) else i(partsChanged)
    }

    private fun currentTime(): Long = if (h()) K else videoState.I

    /** A decoded frame is one image's worth. */
    override fun getEstimatedMemoryConsumptionFactor(): Float = 1f

    override fun setup() {
        frame = null
        frameTime = -1L
    }

    override fun doOperation(requested: RequestInfo, target: ResultTarget) {
        if (!L) {
            val image = sourceTextureAsRequested(requested)
            if (image == null) target.setReady(false) else target.withImage(image)
            return
        }
        val time = currentTime()
        if (!O || partState.e0 == null) {
            // Picked here without marking the operation dirty again: it is rendering already.
            partState.e0 = stateHandler.getStateModel(VideoCompositionSettings::class.java).getPartAtTime(time)?.let { PartReference(it) }
            O = true
        }
        val image = frame?.takeIf { frameTime == time && !N } ?: decodeFrame(time)?.also {
            frame = it
            frameTime = time
            N = false
        }
        if (image == null) {
            target.setReady(false)
            return
        }
        val region = Rect()
        requested.region.roundOut(region)
        val out = Bitmap.createBitmap(requested.width.coerceAtLeast(1), requested.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(image, region, Rect(0, 0, out.width, out.height), paint)
        target.withImage(BitmapImage().also { it.bitmap = out })
    }

    /** The frame at [time] (nanoseconds): of the shown part, or of the loaded video when there is none. */
    private fun decodeFrame(time: Long): Bitmap? {
        val part = partState.e0?.value()
        val video = part?.videoSource ?: loadState.videoSource ?: return null
        val inSource = (time - (part?.startTime ?: 0L)).coerceAtLeast(0L)
        return ImageSource.create(video, (inSource / 1_000_000L).toInt()).getBitmap()
    }

    override fun onRelease() {
        super.onRelease()
        frame = null
        frameTime = -1L
    }

    companion object {
        private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    }
}
