/*
 * Turns text into a string without outer whitespace: "  hi " gives "hi".
 */
package app.lifestyle.wiring

internal object TrimTextMapper : (CharSequence) -> String {
    override fun invoke(value: CharSequence) = value.toString().trim()
}
