/*
 * Draws one L-shaped corner bracket of a selection frame. The init block builds the path once from
 * thickness and length. rotation turns that top-left shape toward any of the four corners. draw
 * strokes it in the themed colour held in CORNER_COLOR, which TwoLineHandles reuses.
 */
package app.handle

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import compat.ResourceCompat
import id.co.velrotro.app.R
import ly.img.android.IMGLY
import ly.img.android.lannovo.utils.m0_2
import util.ScopeHelper

/**
 * Corner [Handle]. Use [Corner] to specify the [Corner] that you like to draw.
 */
class CornerHandle(val corner: Corner) : FileIndexAction() {
    val path = Path()

    init {
        visible = true
        paint.color = CORNER_COLOR

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density * 2f

        // The path runs from (0, thickness) up to the origin and then along to (length, 0); at
        // density 2 each arm is 28 px and the stroke is 4 px.
        path.moveTo(0f, thickness)
        path.lineTo(0f, 0f)
        path.lineTo(length, 0f)
    }

    override val thickness: Float get() = 14f * density
    override val color: Int get() = paint.color
    /**
     * Adds the corner's quarter turn to the base angle, so BOTTOM_RIGHT at an angle of 30 gives
     * 210.
     */
    override val rotation: Float
        get() = super.angle +
            when (corner) {
                Corner.TOP_LEFT -> 0
                Corner.TOP_RIGHT -> 90
                Corner.BOTTOM_RIGHT -> 180
                Corner.BOTTOM_LEFT -> 270
            }
    override val length: Float get() = 14f * density

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun distanceTo(imageTransformState: m0_2): Float {
        val tmpState = m0_2.U.n()
        m0_2.V(tmpState, matrix)
        m0_2.H(tmpState, imageTransformState.A(), imageTransformState.B(), 0f, 12)
        val distance = ScopeHelper.distance(0f, 0f, tmpState.A(), tmpState.B())
        tmpState.recycle()
        return distance
    }

    companion object {
        /**
         * Resolved once, when the companion is first used; API 23 and up use the theme-aware
         * lookup.
         */
        val CORNER_COLOR = IMGLY.getAppResource().run {
            val theme = IMGLY.getAppContext().theme
            if (Build.VERSION.SDK_INT >= 23) {
                ResourceCompat.Api23.getColor(this, R.color.imgly_sprite_handle_thumb_color, theme)
            } else {
                getColor(R.color.imgly_sprite_handle_thumb_color)
            }
        }
    }

    enum class Corner {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }
}
