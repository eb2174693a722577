package app.obvilix

import app.obvilix.style.TextStyleType

/**
 * Supplies every TextStyleType as the choices for the lazy style value in ObviLixUltra.
 */
object StylesProvider : () -> Array<TextStyleType> {
    override fun invoke() = TextStyleType.ALL
}
