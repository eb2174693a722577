package app.snap

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.math.SnapMath
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.m0_2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Snaps a dragged layer: its centre to the middle of the visible image and to the places where its
 * edges keep [minXDifference] / [minYDifference] (parts of the visible width / height) from the
 * image's edges, and its rotation to [rotationSnapAngles]. The guides of the snaps in effect are
 * drawn by [drawGuides] until [resetGuides].
 */
class SnapHelper(
    val minScaleDifference: Float,
    val minXDifference: Float,
    val minYDifference: Float,
    val minWidthDifference: Float,
    val minHeightDifference: Float,
    val snapEnabled: Boolean,
    val rotationSnapEnabled: Boolean,
    val rotationSnapAngles: FloatArray,
    val stateHandler: StateHandler,
) {
    val snapXEnabled: Boolean get() = snapEnabled
    val snapYEnabled: Boolean get() = snapEnabled
    val snapRotationEnabled: Boolean get() = rotationSnapEnabled

    /** How near (in screen pixels, [minScaleDifference] dp) a position comes before it snaps. */
    val snapThreshold: Float = minScaleDifference * stateHandler.context.resources.displayMetrics.density

    private var guideX = Float.NaN
    private var guideY = Float.NaN
    private var guideAngle = Float.NaN
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = stateHandler.context.resources.displayMetrics.density
        style = Paint.Style.STROKE
    }

    fun xSnapPoints(range: RectF, layer: RectF): FloatArray = floatArrayOf(
        range.centerX(),
        range.left + minXDifference * range.width() + layer.width() / 2,
        range.right - minXDifference * range.width() - layer.width() / 2,
    )

    fun ySnapPoints(range: RectF, layer: RectF): FloatArray = floatArrayOf(
        range.centerY(),
        range.top + minYDifference * range.height() + layer.height() / 2,
        range.bottom - minYDifference * range.height() - layer.height() / 2,
    )

    fun snapX(x: Float, range: RectF, layer: RectF): Float {
        if (!snapXEnabled) return x
        val snapped = SnapMath.snap(x, snapThreshold, true, xSnapPoints(range, layer))
        guideX = if (snapped != x) snapped else Float.NaN
        return snapped
    }

    fun snapY(y: Float, range: RectF, layer: RectF): Float {
        if (!snapYEnabled) return y
        val snapped = SnapMath.snap(y, snapThreshold, true, ySnapPoints(range, layer))
        guideY = if (snapped != y) snapped else Float.NaN
        return snapped
    }

    /** [angle] snapped to the nearest of [rotationSnapAngles] while the gesture turns the layer ([rotating]). */
    fun snapRotation(angle: Float, radius: Float, rotating: Boolean): Float {
        if (!snapRotationEnabled || !rotating) return angle
        val normalized = ((angle % 360f) + 360f) % 360f
        val threshold = minOf(SnapMath.angleThreshold(radius, snapThreshold), 20f)
        val snapped = SnapMath.snap(normalized, threshold, false, rotationSnapAngles)
        guideAngle = if (snapped != normalized) snapped else Float.NaN
        return if (snapped != normalized) angle + (snapped - normalized) else angle
    }

    fun resetGuides() {
        guideX = Float.NaN
        guideY = Float.NaN
        guideAngle = Float.NaN
    }

    /** Draws the guides of the snaps in effect: lines across the visible image ([range]) and the layer's snapped axis. */
    fun drawGuides(canvas: Canvas, layerTransform: m0_2, layer: RectF, rotatedLayer: RectF, range: RectF) {
        if (!guideX.isNaN()) canvas.drawLine(guideX, range.top, guideX, range.bottom, paint)
        if (!guideY.isNaN()) canvas.drawLine(range.left, guideY, range.right, guideY, paint)
        if (!guideAngle.isNaN()) {
            val radians = Math.toRadians(layerTransform.D().toDouble())
            val half = maxOf(layer.width(), layer.height())
            val dx = (cos(radians) * half).toFloat()
            val dy = (sin(radians) * half).toFloat()
            canvas.drawLine(rotatedLayer.centerX() - dx, rotatedLayer.centerY() - dy, rotatedLayer.centerX() + dx, rotatedLayer.centerY() + dy, paint)
        }
    }
}
