/*
 * bindSpans finds each whole occurrence of a tag's text after # and lets the caller replace that
 * piece, here with underlining. The text itself stays unchanged.
 */
package app.text

import android.text.SpannableString
import android.text.style.UnderlineSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HashtagsTest {

    @Test
    fun eachWholeTagGetsTheSpanOfItsTag() {
        val tags = mutableListOf<String>()
        // The map goes from tag id to tag text. #foodie is skipped because it is not the whole
        // tag, so the callback runs only for the pieces at 0 and 22.
        val text = "#food and #foodie and #food".bindSpans(mapOf("7" to "food")) { piece, tag ->
            tags += tag.id + piece
            piece.setSpan(UnderlineSpan(), 0, piece.length, 0)
            piece
        }
        assertEquals(listOf("7#food", "7#food"), tags)
        val spans = text.getSpans(0, text.length, UnderlineSpan::class.java).map { text.getSpanStart(it) }.sorted()
        assertEquals(listOf(0, 22), spans)
        assertEquals("#food and #foodie and #food", text.toString())
    }

    @Test
    fun textWithoutTheTagStaysAsItWas() {
        val text = SpannableString("no tags").bindSpans(mapOf("1" to "x")) { piece, _ -> piece }
        assertEquals("no tags", text.toString())
    }
}
