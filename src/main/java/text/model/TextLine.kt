package text.model

import config.Font
import geometry.CropRect

/** One laid-out line of a text design: its [text], the rect it fills ([bounds]) and its [font]; a [fitted] line's glyphs fill the rect exactly. */
class TextLine(val text: String, val bounds: CropRect, val font: Font, val fitted: Boolean = true)
