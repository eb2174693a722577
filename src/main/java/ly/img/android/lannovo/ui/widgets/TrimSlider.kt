package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import app.playback.PlaybackSource
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import java.util.concurrent.TimeUnit

/**
 * The video trim bar: the visible time range [minVisibleTimeInNano]..[maxVisibleTimeInNano], the
 * trimmed part between its start and end handles, and the current time as a line. Dragging a
 * handle moves the trim start or end, dragging elsewhere seeks. The times are read and written
 * through the accessor lambdas, which default to the session's [TrimSettings] and [VideoState];
 * other sliders (a sprite's duration) point them at their own values.
 */
open class TrimSlider(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /** Boolean flags that the tool panels set on the slider's look, by index. */
    class ThemeFlags {
        private val flags = SparseBooleanArray()

        fun d(index: Int, value: Boolean) = flags.put(index, value)

        fun get(index: Int, default: Boolean = false): Boolean = flags.get(index, default)
    }

    val stateHandler: StateHandler = StateHandler.findInViewContext(context)

    private val trimSettings = stateHandler[TrimSettings::class]
    private val videoState = stateHandler[VideoState::class]

    val themeReader = ThemeFlags()

    /** When set, the trimmed length is kept between the trim settings' minimum and maximum. */
    var isCheckLimits = true

    var minVisibleTimeInNano = 0L
    /** The end of the visible range; below 0 it is the video's length. */
    var maxVisibleTimeInNano = -1L

    /** The part of a composition the slider shows, or null for the whole video. */
    var selectedVideo: PlaybackSource? = null
        set(value) {
            field = value
            refresh()
        }

    var getStartTimeInNanoseconds: () -> Long = { trimSettings.startTime }
    var setStartTimeInNanoseconds: (Long) -> Unit = { trimSettings.startTime = it }
    var getEndTimeInNanoseconds: () -> Long = { trimSettings.endTime }
    var setEndTimeInNanoseconds: (Long) -> Unit = { trimSettings.endTime = it }
    var getCurrentTimeInNanoseconds: () -> Long = { videoState.I }
    var setCurrentTimeInNanoseconds: (Long) -> Unit = { videoState.requestTimeAsync(it) }
    var setStartAndDuration: (Long, Long) -> Unit = { start, duration ->
        setStartTimeInNanoseconds(start)
        setEndTimeInNanoseconds(start + duration)
    }
    var onSeekDone: () -> Unit = {}

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val timePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.YELLOW; strokeWidth = 2 * density }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 12 * density }

    private enum class Drag { START, END, TIME }
    private var drag: Drag? = null

    private val visibleEnd: Long
        get() = if (maxVisibleTimeInNano >= 0) maxVisibleTimeInNano else videoState.duration

    private val endTime: Long
        get() = getEndTimeInNanoseconds().let { if (it >= 0) it else visibleEnd }

    /** The label of [time] (nanoseconds): minutes and seconds. */
    open fun m(time: Long): String {
        val seconds = TimeUnit.NANOSECONDS.toSeconds(maxOf(time, 0L))
        return String.format("%d:%02d", seconds / 60, seconds % 60)
    }

    private fun toX(time: Long): Float {
        val span = (visibleEnd - minVisibleTimeInNano).coerceAtLeast(1L)
        val inset = handleWidth()
        return inset + (width - 2 * inset) * ((time - minVisibleTimeInNano).toFloat() / span).coerceIn(0f, 1f)
    }

    private fun toTime(x: Float): Long {
        val inset = handleWidth()
        val fraction = ((x - inset) / (width - 2 * inset).coerceAtLeast(1f)).coerceIn(0f, 1f)
        return minVisibleTimeInNano + ((visibleEnd - minVisibleTimeInNano) * fraction).toLong()
    }

    private fun handleWidth() = 12 * density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = labelPaint.textSize + 4 * density
        val bottom = height.toFloat()
        canvas.drawRect(handleWidth(), top, width - handleWidth(), bottom, barPaint)
        val startX = toX(getStartTimeInNanoseconds())
        val endX = toX(endTime)
        canvas.drawRect(startX - handleWidth(), top, startX, bottom, rangePaint)
        canvas.drawRect(endX, top, endX + handleWidth(), bottom, rangePaint)
        canvas.drawLine(startX, top, endX, top, rangePaint)
        canvas.drawLine(startX, bottom, endX, bottom, rangePaint)
        val current = getCurrentTimeInNanoseconds()
        val timeX = toX(current)
        canvas.drawLine(timeX, top, timeX, bottom, timePaint)
        canvas.drawText(m(current), (timeX - labelPaint.measureText(m(current)) / 2).coerceIn(0f, width.toFloat()), labelPaint.textSize, labelPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val time = toTime(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val startX = toX(getStartTimeInNanoseconds())
                val endX = toX(endTime)
                drag = when {
                    Math.abs(event.x - startX) <= 2 * handleWidth() -> Drag.START
                    Math.abs(event.x - endX) <= 2 * handleWidth() -> Drag.END
                    else -> Drag.TIME
                }
                move(time)
            }
            MotionEvent.ACTION_MOVE -> move(time)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                move(time)
                drag = null
                onSeekDone()
            }
        }
        invalidate()
        return true
    }

    private fun move(time: Long) {
        val start = getStartTimeInNanoseconds()
        val end = endTime
        when (drag) {
            Drag.START -> setStartTimeInNanoseconds(limit(time.coerceAtMost(end), end, true))
            Drag.END -> setEndTimeInNanoseconds(limit(time.coerceAtLeast(start), start, false))
            Drag.TIME -> setCurrentTimeInNanoseconds(time.coerceIn(start, maxOf(start, end)))
            null -> {}
        }
    }

    /** Keeps the moved handle so that the trimmed length stays in the trim settings' limits. */
    private fun limit(time: Long, other: Long, movesStart: Boolean): Long {
        if (!isCheckLimits) return time
        val length = Math.abs(other - time)
        val min = trimSettings.minDuration
        val max = trimSettings.maxDuration
        val kept = when {
            length < min -> min
            max in 0 until length -> max
            else -> return time
        }
        return if (movesStart) other - kept else other + kept
    }

    /** Redraws after the video or its composition changed. */
    fun refresh() {
        requestLayout()
        invalidate()
    }

    /** Redraws the times; [animate] is accepted for the callers that ask for a smooth update. */
    fun update(animate: Boolean) {
        if (animate) postInvalidateOnAnimation() else invalidate()
    }
}
