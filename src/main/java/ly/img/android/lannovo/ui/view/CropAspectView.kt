/*
 * Draws a rectangle whose shape follows the aspect ratio in aspect, first as a fill and then as a
 * thin outline, inside the view's padding. The init block reads two color state lists from the
 * theme attributes in Styleables.cropColors. drawableStateChanged resolves them against the view's
 * current drawable state into strokeColor and fillColor, which onDraw then uses. Assigning aspect
 * invalidates the view, so the next draw uses the new ratio.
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

import geometry.CropRect

import kotlin.math.floor

import styleable.Styleables

class CropAspectView(context: Context,
                     attrs: AttributeSet?) : View(context, attrs, 0) {

    private var strokeColor = 0
    private var fillColor = 0
    internal var strokeColorStateList: ColorStateList? = null
    internal var fillColorStateList: ColorStateList? = null
    private val density: Float = resources.displayMetrics.density
    /**
     * The setter calls invalidate, so a new ratio is drawn on the next frame without the caller
     * having to request a redraw.
     */
    var aspect = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        // A View is allowed to skip onDraw when it sets willNotDraw. Clearing the flag makes sure
        // the rectangles are always painted.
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
        // Called once here so strokeColor and fillColor are resolved before the first draw.
        // Without it, both stay 0 (transparent) until the drawable state first changes.
        drawableStateChanged()

    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val colors = drawableState
        strokeColorStateList?.let {
            // The last resolved color is passed as the default, so a state the list does not cover
            // keeps the previous color.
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

        // The stroke is half a density-independent pixel; for example, density 2.0 gives a 1 px
        // line.
        val stroke = density * 0.5f
        // The fill is shrunk by one stroke width and shifted by half a stroke, floored, so it sits
        // inside the outline. With stroke 1 and paddingLeft 4, the offset is floor(4.5) = 4.
        val rect = CropRect.obtain(aspect.toDouble(), 1.0, width - paddingLeft - paddingRight.toDouble() - stroke,
                height - paddingTop - paddingBottom.toDouble() - stroke)
        rect.offset(floor(paddingLeft + stroke / 2.0).toFloat(), floor(paddingTop + stroke / 2.0).toFloat())
        canvas?.drawRect(rect, paint)
        rect.recycle()
        paint.apply {
            color = strokeColor

            style = Paint.Style.STROKE
            strokeWidth = stroke
        }
        // The outline uses the full padded area at the plain padding offset, so its stroke is
        // centred on the outer edge of the drawn shape.
        CropRect.obtain(aspect.toDouble(), 1.0, width - paddingLeft - paddingRight.toDouble(),
                height - paddingTop - paddingBottom.toDouble()).apply {

            offset(paddingLeft.toFloat(), paddingTop.toFloat())
            canvas?.drawRect(this, paint)
            recycle()
        }

    }
}
