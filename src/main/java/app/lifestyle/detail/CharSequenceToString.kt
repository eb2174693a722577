/*
 * Adapts any CharSequence to a String through its toString, as a function value.
 */
package app.lifestyle.detail

object CharSequenceToString : (CharSequence) -> String {
    override fun invoke(charSequence: CharSequence): String {
        return charSequence.toString()
    }
}
