/*
 * For MentionDiffCallback, changing only the nickname keeps the same item but changes contents,
 * while a different userId makes a different item.
 */
package app.mention2

import app.lifestyle.Mention
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MentionDiffCallbackTest {

    @Test
    fun aRenamedMentionIsTheSameRowWithNewContents() {
        val before = Mention("a.png", "Ann", "+62811", 7)
        val after = before.copy(nickname = "Anna")
        val callback = MentionDiffCallback()

        assertTrue(callback.areItemsTheSame(before, after))
        assertFalse(callback.areContentsTheSame(before, after))
        assertFalse(callback.areItemsTheSame(before, before.copy(userId = 8)))
    }
}
