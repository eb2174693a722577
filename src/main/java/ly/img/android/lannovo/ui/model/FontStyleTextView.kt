/*
 * Replaces normal text rendering with a filled outline of the text, centred in the view.
 * Characters that are not letters, numbers, punctuation or separators are stripped, and the
 * filtered string is cached against the last input text. A preview string resource is drawn when
 * nothing visible remains. The outline is built at ten times the text size, and the canvas is
 * scaled back down by the same factor around the view centre.
 */
package ly.img.android.lannovo.ui.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet

import geometry.CropRect

import id.co.velrotro.app.R

import java.util.regex.Pattern

open class FontStyleTextView : androidx.appcompat.widget.AppCompatTextView {
    val drawPath: Path
    val drawPaint: TextPaint
    val drawBounds: CropRect
    var cachedResult = ""
    /**
     * Together with cachedResult, this holds the last input and its filtered form. Comparison uses
     * equals, so an equal text skips the regex.
     */
    var cachedText: CharSequence? = null
    val textRegex: String
    val defaultText: String

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, i: Int) : super(context, attr, i) {
        includeFontPadding = false
        // Below API 28 the view draws into a software layer; from 28 on it uses a hardware layer.
        if (Build.VERSION.SDK_INT < 28) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        } else {
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
        drawBounds = CropRect.obtain()
        defaultText = resources.getText(R.string.lannovo_text_button_fontPreview).toString()
        textRegex = "[^\\p{L}\\p{N}\\p{P}\\p{Z}]"

        drawPaint = TextPaint().apply {
            style = Paint.Style.FILL
        }
        drawPath = Path()
        cachedResult = ""
    }

    final override fun setLayerType(layerType: Int, paint: Paint?) {
        super.setLayerType(layerType, paint)
    }

    @SuppressLint("MissingSuperCall")
    final override fun draw(canvas: Canvas) {
        val drawPaint = drawPaint

        // Uses the colour for the current drawable state, falling back to the list's default
        // colour.
        drawPaint.color = textColors.getColorForState(drawableState, textColors.defaultColor)

        drawPaint.typeface = typeface
        val caseDump = 10
        // For example, a 14px text size builds a 140px path, which the 0.1 scale below draws back
        // at 14px.
        drawPaint.textSize = textSize * caseDump

        val text = text

        // On a cache miss the pattern is compiled again, and both cache fields are updated before
        // the result is used.
        val textToDraw =
            if (text != cachedText) Pattern.compile(textRegex).matcher(text).replaceAll("")
                    .apply {
                        cachedText = text
                        cachedResult = this
                    }
            else cachedResult

        val textPath = drawPath.apply {
            drawPaint.getTextPath(
                if (textToDraw.isNullOrBlank()) defaultText else textToDraw,
                0,
                if (textToDraw.isNullOrBlank()) defaultText.length else textToDraw.length,
                0f, 0f, this
            )
            // These bounds of the outline are what the translation below uses to centre it.
            computeBounds(drawBounds, false)
        }
        canvas.apply {
            scale(0.1f, 0.1f, width / 2f, height / 2f)
            // This places the path's centre at (width/2, height/2) in path units, which the
            // pivoted scale maps to the view centre. For example, with width 100, left 10 and path
            // width 60, x shifts by -10 + 20 = 10.
            translate(
                -drawBounds.left + (width - drawBounds.width()) / 2f,
                -drawBounds.top + (height - drawBounds.height()) / 2f
            )
            drawPath(textPath, drawPaint)
        }
    }
}
