/*
 * Strips leading and trailing whitespace, so "  hi \n" becomes "hi".
 */
package app.lifestyle.post

object TrimText : (CharSequence) -> String {
    override fun invoke(content: CharSequence): String {
        return content.toString().trim()
    }
}
