/*
 * Text view that paints a stroked copy of its text underneath the normal fill. The stroke paint is
 * set up once in the constructor. onLayout rebuilds a StaticLayout from it on every layout pass,
 * and onDraw paints that layout before super, so the fill covers the inner half of the stroke.
 */
package id.co.velrotro.app.widget

import id.co.velrotro.app.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView

class OutlineTextView: MaterialTextView {

    /**
     * Attribute index 0; -1 marks a missing color attribute, in which case the current text color
     * is used instead.
     */
    private var strokeColorResId: Int = 0
    private var strokeWidth: Float = 0.0f
    /**
     * Copied from the view's paint so the outline uses the same typeface and settings as the fill
     * text.
     */
    private val outlinePaint: TextPaint = TextPaint(paint)
    private var cachedLayout: StaticLayout? = null

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, 0) {
        attrs?.let {
            val attr = context.obtainStyledAttributes(it, R.styleable.OutlineTextView)
            strokeColorResId = attr.getResourceId(0, -1)
            strokeWidth = attr.getDimension(1, 0f)
            attr.recycle()
        }
        outlinePaint.strokeWidth = strokeWidth
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.color = if (strokeColorResId != -1) {
            ContextCompat.getColor(this.context, strokeColorResId)
        } else {
            currentTextColor
        }
        // Text size is taken once here; later size changes are not copied to the outline paint in
        // this class.
        outlinePaint.textSize = textSize
    }

    override fun onDraw(canvas: Canvas) {
        // Null before the first layout, so nothing is outlined until then. The translation matches
        // where super starts its text.
        cachedLayout?.let {
            val saveCount = canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            it.draw(canvas)
            canvas.restoreToCount(saveCount)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        //create cached layout for outline
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Wrap width is the view width without compound padding, e.g. 300 minus 16 and 16
            // gives 268. Alignment, spacing and ellipsizing come from the view's own layout, while
            // text direction is fixed to left-to-right.
            cachedLayout = StaticLayout.Builder.obtain(text, 0, text.length, outlinePaint, width - compoundPaddingLeft - compoundPaddingRight)
                .setAlignment(layout.alignment)
                .setLineSpacing(layout.spacingAdd, layout.spacingMultiplier)
                .setEllipsize(ellipsize)
                .setEllipsizedWidth(layout.ellipsizedWidth)
                .setIncludePad(includeFontPadding)
                .setMaxLines(maxLines)
                .setTextDirection(TextDirectionHeuristics.LTR)
                .setBreakStrategy(breakStrategy)
                .setHyphenationFrequency(hyphenationFrequency)
                .setJustificationMode(justificationMode)
                .build()
        } else {
            // Before O, justification mode is not set. Before M, the constructor form is used,
            // which takes no line limit, break strategy or hyphenation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cachedLayout = StaticLayout.Builder.obtain(text,
                    0, text.length, outlinePaint,
                    width - compoundPaddingLeft - compoundPaddingRight
                )
                    .setAlignment(layout.alignment)
                    .setLineSpacing(layout.spacingAdd, layout.spacingMultiplier)
                    .setEllipsize(ellipsize)
                    .setEllipsizedWidth(layout.ellipsizedWidth)
                    .setIncludePad(includeFontPadding)
                    .setMaxLines(maxLines)
                    .setTextDirection(TextDirectionHeuristics.LTR)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .build()
            } else {
                cachedLayout = StaticLayout(text,
                    0,
                    text.length,
                    outlinePaint,
                    width - compoundPaddingLeft - compoundPaddingRight,
                    layout.alignment,
                    layout.spacingMultiplier,
                    layout.spacingAdd,
                    includeFontPadding,
                    ellipsize,
                    layout.ellipsizedWidth
                )
            }
        }
    }

}
