/*
 * Tests FitWidthTextLayout, built from Typeface2 word lists at a width of 500 with a test font at
 * size 30, and Typeface2's split of words into lines.
 */
package text.layout

import app.obvilix.typeface.Typeface2
import config.Font
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import text.style.TextAttributes

@RunWith(RobolectricTestRunner::class)
class FitWidthTextLayoutTest {
    private fun layout(vararg words: String) =
        FitWidthTextLayout(Typeface2(words.toList()), 500f, TextAttributes(Font("imgly_font_test"), null, 30))

    @Test
    fun allWordsMakeOneLineAsWideAsTheLayout() {
        val layout = layout("new", "design", "here")
        val line = layout.lines.single()
        assertEquals("new design here", line.text)
        // One line is stretched to the full width of 500 and to the layout's whole height,
        // starting at the left edge.
        assertEquals(500f, line.bounds.width(), 0.01f)
        assertEquals(layout.size.height, line.bounds.height(), 0.01f)
        assertEquals(0f, line.bounds.left, 0f)
    }

    @Test
    fun noWordsGiveNoLines() {
        assertTrue(layout().lines.isEmpty())
    }

    @Test
    fun wordsSplitIntoLinesWithTheFirstTakingTheRest() {
        // Five words in three lines give two, two and one words; two words asked into four lines
        // give only two lines, one word each.
        assertEquals(listOf("a b", "c d", "e"), Typeface2(listOf("a", "b", "c", "d", "e")).lines(3))
        assertEquals(listOf("a", "b"), Typeface2(listOf("a", "b")).lines(4))
    }
}
