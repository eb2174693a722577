package model

import app.obvilix.typeface.Typeface2
import effect.TextEffect
import geometry.CropRect
import text.layout.TextLayout

/**
 * A text laid out by a text design: its [text], the [words] of each line, the laid-out [lines] in a
 * 1000-unit wide space with [margins] (fractions of it) and [lineSpacing], and its [effect], if any.
 */
class TextBlock(
    val text: String,
    val words: ArrayList<Typeface2>,
    val margins: CropRect,
    val lineSpacing: Float,
    val lines: ArrayList<TextLayout>,
    val effect: TextEffect?
)
