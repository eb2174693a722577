/*
 * Draws a straight stroke from its origin along its own x axis and measures hit distances against
 * it. placeBetween sets position, width and angle from two end points. distanceTo widens the
 * accepted span of short lines. The stroke colour comes from the constructor or from the themed
 * default.
 */
package app.handle

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import compat.ResourceCompat
import id.co.velrotro.app.R
import ly.img.android.IMGLY
import ly.img.android.lannovo.utils.m0_2
import util.ScopeHelper
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Straight line handle, placed between two points with [placeBetween].
 */
class LineHandle(
    lineThickness: Float = BASE_LINE_THICKNESS,
    val strokeColor: Int = resolveColor()
) : FileIndexAction() {
    val tintColor: Int = strokeColor

    init {
        anchorX = 0f
        anchorY = 0f
        // Height and stroke width both follow lineThickness, so the default of 2 gives 4 px at
        // density 2.
        height = density * lineThickness
        paint.color = strokeColor

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineThickness * density
    }

    override val color: Int get() = tintColor
    override val length: Float get() = super.length

    override fun draw(canvas: Canvas) {
        // The colour is set again on each draw, so changes made to paint.color elsewhere are
        // overwritten at the next draw.
        paint.color = strokeColor
        canvas.drawLine(0f, 0f, length, 0f, paint)
    }

    override fun distanceTo(imageTransformState: m0_2): Float {
        val tmpState = m0_2.U.n()
        m0_2.V(tmpState, matrix)
        m0_2.H(tmpState, imageTransformState.A(), imageTransformState.B(), 0f, 12)
        // Lines shorter than 20 × density get extra reach at both ends. At density 2 a 10 px line
        // accepts pointX from -30 to 40, and outside that span the result is MAX_VALUE.
        val lineDistanceX = (density * 20f - length).coerceAtLeast(0f)
        val lineEnd = lineDistanceX + length
        val pointX = tmpState.A()
        // Inside the span, the result is how far the second value lies outside 0..thickness. With
        // thickness 4 and a value of 7 it is |2 - 7| - 2 = 3, and values inside the band give 0.
        val distance = if (-lineDistanceX <= pointX && pointX <= lineEnd) {
            (abs(thickness / 2f - tmpState.B()) - thickness / 2f).coerceAtLeast(0f)
        } else {
            Float.MAX_VALUE
        }
        tmpState.recycle()
        return distance
    }

    fun placeBetween(x1: Float, y1: Float, x2: Float, y2: Float, linePosition: LinePosition) {
        x = x1
        y = y1 + when (linePosition) {
            LinePosition.TOP -> 0f
            LinePosition.CENTER -> thickness / 2f
            LinePosition.BOTTOM -> 1f * thickness
        }
        anchorY = when (linePosition) {
            LinePosition.TOP -> 0f
            LinePosition.CENTER -> .5f
            LinePosition.BOTTOM -> 1f
        }
        width = ScopeHelper.distance(x1, y1, x2, y2)
        // Adding 180 makes the angle point from the first point toward the second: (0,0)→(10,0)
        // gives 360 and (0,0)→(0,10) gives 90.
        angle = Math.toDegrees(atan2((y1 - y2).toDouble(), (x1 - x2).toDouble())).toFloat() + 180
    }

    companion object {
        private fun resolveColor(): Int =
            IMGLY.getAppResource().run {
                val theme = IMGLY.getAppContext().theme
                if (Build.VERSION.SDK_INT >= 23) {
                    ResourceCompat.Api23.getColor(
                        this,
                        R.color.imgly_sprite_handle_line_color,
                        theme
                    )
                } else {
                    getColor(R.color.imgly_sprite_handle_line_color)
                }
            }

        private const val BASE_LINE_THICKNESS = 2f
    }
    enum class LinePosition {
        TOP, CENTER, BOTTOM
    }
}
