/*
 * Draws a filled circle with a thin outline, centred in the view, as a preview of a round crop
 * mask. Fill and stroke colors come from the same theme attributes and the same drawable-state
 * resolution as in CropAspectView. onDraw paints the fill first and the outline on top of it.
 */
package ly.img.android.lannovo.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import compat.ThemeColors

import kotlin.math.max

import styleable.Styleables

class CropMaskView(context: Context,
                   attrs: AttributeSet?) : View(context, attrs, 0) {

    private var strokeColor = 0
    private var fillColor = 0
    internal var strokeColorStateList: ColorStateList? = null
    internal var fillColorStateList: ColorStateList? = null
    private val density: Float = resources.displayMetrics.density

    init {
        // Without this flag the view may skip onDraw, and the circle would never appear.
        setWillNotDraw(false)


        val colorAttr: TypedArray = context.theme.obtainStyledAttributes(attrs,
                Styleables.cropColors, 0, 0)
        val res = TypedValue()
        // index 1 holds the stroke color, index 0 the fill color
        if (colorAttr.getValue(1, res)) {
            strokeColorStateList = ThemeColors.getColorStateList(resources, res.resourceId, context.theme)
        }
        if (colorAttr.getValue(0, res)) {
            fillColorStateList = ThemeColors.getColorStateList(resources, res.resourceId, context.theme)
        }
        colorAttr.recycle()
        // Resolves the colors once at construction, so the first draw does not use 0 (transparent)
        // for both.
        drawableStateChanged()

    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val colors = drawableState
        strokeColorStateList?.let {
            // The previous color is the fallback when the list has no entry for the current state.
            strokeColor = it.getColorForState(colors, strokeColor)
        }
        fillColorStateList?.let {
            fillColor = it.getColorForState(colors, fillColor)
        }
    }

    val paint: Paint by lazy { Paint() }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.apply {
            color = fillColor

            style = Paint.Style.FILL
            strokeWidth = 0f
        }

        val stroke = density * 0.5f
        val centerX = width / 2f
        val centerY = height / 2f

        // The radius is half the width minus the largest of the left, top and bottom padding,
        // scaled by 0.65. For example, width 200 with paddings 10, 4 and 6 gives (100 − 10) × 0.65
        // = 58.5. paddingRight and the height do not enter the calculation.
        val radius = (centerX - max(paddingLeft, max(paddingTop, paddingBottom))) * 0.65f
        // The fill radius is reduced by the stroke width so the fill stays inside the outline
        // drawn next.
        canvas?.drawCircle(centerX, centerY, radius - stroke, paint)
        paint.apply {
            color = strokeColor

            style = Paint.Style.STROKE
            strokeWidth = stroke
        }
        // The outline is drawn at the full radius with a half-dp stroke.
        canvas?.drawCircle(centerX, centerY, radius, paint)
    }
}
