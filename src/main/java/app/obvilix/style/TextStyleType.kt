package app.obvilix.style

import effect.TextEffect

/** The decorations a text design can lay over its text block. */
enum class TextStyleType : TextEffect {
    /** A box behind the text block. */
    BACKGROUND,

    /** The text cut out of a box. */
    MASK;

    companion object {
        /** Every decoration, the choices of a design that picks one at random. */
        @JvmField
        val ALL: Array<TextStyleType> = values()
    }
}
