package text.model

/** The size of a text layout; its [height] follows from its lines. */
class TextSize(var width: Float, var height: Float) {
    /** The width the layout was given, the most it may take. */
    val fullWidth: Float = width

    /** The width the layout takes now, at most [fullWidth] unless set wider. */
    var currentWidth: Float
        get() = width
        set(value) {
            width = value
        }
}
