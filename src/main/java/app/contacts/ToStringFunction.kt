/*
 * Copies any CharSequence into a String, so later edits don't change it.
 */
package app.contacts

object ToStringFunction : (CharSequence) -> String {
    override fun invoke(input: CharSequence): String = input.toString()
}
