package ly.img.android.lannovo.utils

import android.graphics.Matrix
import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * A touch event of the stage, its pointers mapped through the stage's transformation. The pointers
 * where the gesture started, or where its pointer count last changed, are its checkpoint; [C] views
 * the event against that checkpoint. Obtained with [v] and handed back with [recycle].
 */
class l0_2 private constructor() {

    /** How far a gesture has come: the pointers' centre ([E], [F]), and since the checkpoint the
     * move ([s], [C]), the scale ([D]) and the turn in degrees ([b]). */
    class Diff {
        var E = 0f
        var F = 0f
        var s = 0f
        var C = 0f
        var D = 1f
        /** The first pointer's distance from the centre the gesture turns around. */
        var b = 0f
        /** The turn, in degrees. */
        @JvmField
        var d = 0f

        fun recycle() = Unit
    }

    /** The event against the gesture's checkpoint, turning around a fixed point once [z] set one. */
    inner class Checkpoint {
        /** The checkpoint's pointers, mapped like the event's. */
        fun r(): FloatArray = checkpoint.copyOf()

        fun z(x: Float, y: Float) {
            pivot = floatArrayOf(x, y)
        }

        fun w(): Diff = diff(checkpoint, points, pivot)
    }

    /** The raw event. */
    lateinit var b: MotionEvent
        private set

    /** Whether this event sets a new checkpoint (a pointer went down or up). */
    var d = false
        private set

    private var points = FloatArray(0)
    private var checkpoint = FloatArray(0)
    private var pivot: FloatArray? = null
    private var clicked = false

    val C = Checkpoint()

    fun q(): Int = b.pointerCount

    /** Whether the gesture ended as a tap: released soon, near where it went down. */
    fun s(): Boolean = clicked

    /** Whether the gesture ends with this event. */
    fun u(): Boolean = b.actionMasked == MotionEvent.ACTION_UP || b.actionMasked == MotionEvent.ACTION_CANCEL

    /** The event's pointers, x and y in turn. */
    fun r(): FloatArray = points.copyOf()

    fun w(): Diff = diff(checkpoint, points, null)

    fun recycle() {
        b.recycle()
    }

    companion object {
        private const val TAP_TIMEOUT = 300L
        private const val TAP_SLOP = 24f

        /** Whether the last gesture start was the second tap of a double tap. */
        @JvmField
        var L = false

        private var gestureCheckpoint = FloatArray(0)
        private var downTime = 0L
        private var downX = 0f
        private var downY = 0f
        private var lastTapTime = 0L

        /** Maps [event] through [transform]; [keepRaw] leaves the pointers in screen coordinates. */
        @JvmStatic
        fun v(event: MotionEvent, transform: Matrix, keepRaw: Boolean): l0_2 = l0_2().apply {
            b = MotionEvent.obtain(event)
            points = FloatArray(event.pointerCount * 2) { i -> if (i % 2 == 0) event.getX(i / 2) else event.getY(i / 2) }
            if (!keepRaw) transform.mapPoints(points)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    L = event.eventTime - lastTapTime < TAP_TIMEOUT * 2 && hypot(event.x - downX, event.y - downY) < TAP_SLOP * 2
                    downTime = event.eventTime
                    downX = event.x
                    downY = event.y
                    d = true
                }
                MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> d = true
                MotionEvent.ACTION_UP -> {
                    clicked = event.eventTime - downTime < TAP_TIMEOUT && hypot(event.x - downX, event.y - downY) < TAP_SLOP
                    if (clicked) lastTapTime = event.eventTime
                }
            }
            if (d) {
                // A pointer that goes up still counts in this event; the checkpoint keeps the others.
                val up = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
                gestureCheckpoint = FloatArray(0).let { _ ->
                    points.toList().chunked(2).filterIndexed { i, _ -> i != up }.flatten().toFloatArray()
                }
            }
            checkpoint = gestureCheckpoint
        }

        private fun centre(pts: FloatArray, axis: Int): Float {
            var sum = 0f
            var n = 0
            for (i in axis until pts.size step 2) {
                sum += pts[i]
                n++
            }
            return if (n == 0) 0f else sum / n
        }

        private fun diff(from: FloatArray, to: FloatArray, pivot: FloatArray?): Diff = Diff().apply {
            E = centre(to, 0)
            F = centre(to, 1)
            val fromX = pivot?.get(0) ?: centre(from, 0)
            val fromY = pivot?.get(1) ?: centre(from, 1)
            val toX = pivot?.get(0) ?: E
            val toY = pivot?.get(1) ?: F
            s = E - centre(from, 0)
            C = F - centre(from, 1)
            if (from.size >= 2 && to.size >= 2) {
                // Scale and turn follow the first pointer's distance and direction from the centre.
                val startLength = hypot(from[0] - fromX, from[1] - fromY)
                val length = hypot(to[0] - toX, to[1] - toY)
                if (startLength > 0f && length > 0f && (from.size >= 4 || pivot != null)) {
                    D = length / startLength
                    b = length
                    d = Math.IEEEremainder(Math.toDegrees((atan2(to[1] - toY, to[0] - toX) - atan2(from[1] - fromY, from[0] - fromX)).toDouble()), 360.0).toFloat()
                }
            }
        }
    }
}
