package app.obvilix.attributes

import android.graphics.Color
import android.graphics.Paint
import app.obvilix.font.FontAsset

/**
 * How one line of a text design is drawn: in [font], aligned by [alignment] (left when none is
 * given), white (the design is coloured as a whole afterwards), with [inset] thousandths of the
 * line width kept free around it.
 */
class TextAttributes(var font: FontAsset, alignment: Paint.Align?, val inset: Int) {
    var alignment: Paint.Align = alignment ?: Paint.Align.LEFT
    var color: Int = Color.WHITE
}
