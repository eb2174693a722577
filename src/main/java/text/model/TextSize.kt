package text.model

/** The size of a text layout; its [height] follows from its lines. */
class TextSize(var width: Float, var height: Float)
