/*
 * Passes whole strings through the username and emoji input filters as if typed into an empty
 * field; a null return keeps the typed text as it is, and any other return replaces it.
 */
package inputfilter

import android.text.InputFilter
import android.text.SpannableString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UsernameInputFilterTest {

    private fun InputFilter.typed(text: String): CharSequence? = filter(text, 0, text.length, SpannableString(""), 0, 0)

    @Test
    fun aUserNameKeepsLettersDigitsUnderscoreAndDotOnly() {
        assertNull(SpecialCharInputFilter().typed("john_doe.99"))
        assertEquals("johndoe", SpecialCharInputFilter().typed("john doe!").toString())
    }

    @Test
    fun emojiAreDroppedAndPlainTextIsKept() {
        assertNull(EmojiInputFilter().typed("Budi"))
        // The escape is one emoji as a surrogate pair, and both halves are dropped.
        assertEquals("Hi", EmojiInputFilter().typed("Hi\uD83D\uDE00").toString())
    }
}
