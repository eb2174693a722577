package text.style

import android.graphics.Color
import android.graphics.Paint
import config.Font

/**
 * The look of one line of a text design: its [font], [alignment] and [color]. The shrunk build's
 * calls pass [defaults], the mask of the arguments left at their defaults (a null [alignment] is
 * left-aligned); the line is drawn in white and tinted by the layer's colour.
 */
class TextAttributes(var font: Font, alignment: Paint.Align?, defaults: Int) {

    var alignment: Paint.Align = alignment ?: Paint.Align.LEFT

    val color: Int = Color.WHITE
}
