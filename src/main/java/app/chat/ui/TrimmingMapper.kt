/*
 * Maps a character sequence to its trimmed form, with leading and trailing whitespace removed,
 * typed as Any.
 */
package app.chat.ui

object TrimmingMapper : Function1<CharSequence, Any> {
    override fun invoke(text: CharSequence): Any = text.trim()
}
