/*
 * Checks how a stored EntityMessage row becomes a chat message model: its type, sending state and
 * mention metadata, the rejection of an unknown sending state, unrecognised system subtypes, and
 * which messages count as expired.
 */
package app.entity

import app.chat.message.ChatAttachments
import app.chat.message.ChatMessage
import app.chat.message.UnknownMessage
import chat.message.MessageType
import chat.message.SortOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class EntityMessageTest {

    /**
     * Only the type, metadata JSON, sending state and creation date vary between tests; both date
     * fields take the same creation date.
     */
    private fun row(type: String, metadata: String, sendingState: Int, createdAt: Date = Date()) =
        EntityMessage(7L, 3, 5, "c-1", type, "hi @Ann", metadata, createdAt, createdAt, false, sendingState, null, false, null)

    @Test
    fun aStoredTextRowBecomesAMessageWithItsMentions() {
        val message = row("TEXT", """{"mention_user_ids":[4,9],"version":1}""", 1).toModel()
        assertEquals(MessageType.TextType, message.messageType)
        // A stored sending state of 1 maps to SortOrder.Greater; 0 is also accepted below, while 2
        // throws.
        assertEquals(SortOrder.Greater, message.sendingState)
        assertEquals(ChatAttachments(listOf(4, 9), 1), message.metadata)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownSendingStateFailsTheRow() {
        row("TEXT", "{}", 2).toModel()
    }

    @Test
    fun aSystemMessageWithoutKnownSubTypeIsKeptAsUnknown() {
        assertEquals(UnknownMessage("{}"), ChatMessage.Parser.parse("SYS", null, "SysMsg_Other"))
    }

    @Test
    fun onlyDeletableMessagesExpireAfterThirtyDays() {
        val old = Date(System.currentTimeMillis() - 31L * 24 * 3600 * 1000)
        assertTrue(row("IMAGE", "{}", 0, old).toModel().isExpired())
        assertFalse(row("TEXT", "{}", 0, old).toModel().isExpired())
        assertFalse(row("IMAGE", "{}", 0).toModel().isExpired())
    }
}
