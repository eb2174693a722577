/*
 * Checks small contact-screen pieces one at a time: a nickname filter for sharing, the chat
 * request built from a contact, the blocked-list diff callback, and how a phone search result or
 * error becomes a contact entry. Each test builds its inputs directly and calls the piece as a
 * function, so no Android runtime or server takes part.
 */
package contacts

import app.blockedlist.BlockedListDiffCallback
import app.model.BlockedUser
import app.model.ChannelType
import app.model.Contact
import app.model.ContactEntry
import app.model.SearchPhone
import id.co.velrotro.domain.model.exception.NoContactsException
import usecase.SearchErrorToStateMapper
import usecase.UserToSearchStateMapper
import app.model.ValueCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sharecontact.ContactSearchFilter
import java.util.Date

class ContactsPartTest {

    /**
     * Every Contact field is fixed except the id and nickname; the phone ("0812" + id) and the
     * "a$id" value come from the id, so two contacts differ only where the tests look.
     */
    private fun contact(id: Int, nick: String) =
        Contact(id, 1, 0, 0, Date(0), Date(0), "0812$id", nick, "a$id", 0, null, ValueCode.FirstValueCode)

    @Test
    fun shareSearchMatchesNicknamesIgnoringCaseAndKeepsAllForEmptyKeyword() {
        val list = listOf(contact(1, "Alice"), contact(2, "Bob"))
        // "aLI" matches "Alice" but not "Bob", so case is ignored; an empty keyword returns the
        // whole list unchanged and in order.
        assertEquals(listOf(list[0]), ContactSearchFilter("aLI")(list))
        assertEquals(list, ContactSearchFilter("")(list))
    }

    @Test
    fun openingAChatWithAContactAsksForADistinctChannelWithOnlyThatUser() {
        // The contact first yields a factory, which is then called with channel id 42; the name
        // comes from the nickname and contact 7 is the only user id.
        val request = CreateChatRoomFromContact(contact(7, "Carol"))(42)
        assertEquals("Carol", request.name)
        assertEquals(listOf(7), request.userIds)
        assertEquals(42, request.channelId)
        assertEquals(ChannelType.DistinctChannelType, request.channelType)
    }

    @Test
    fun blockedRowsAreTheSameUserByIdButChangedWhenAnyFieldDiffers() {
        val old = BlockedUser("a", 1, "v1", "Ann", ValueCode.FirstValueCode)
        val renamed = old.copy(nickname = "Anna")
        // Only the nickname differs, so the row counts as the same item (same id) with changed
        // contents; newListSize counts the renamed list.
        val diff = BlockedListDiffCallback(arrayListOf(old), listOf(renamed))
        assertTrue(diff.areItemsTheSame(0, 0))
        assertFalse(diff.areContentsTheSame(0, 0))
        assertEquals(1, diff.newListSize)
    }

    @Test
    fun aPhoneSearchShowsBlockedBeforeFriendAndStrangerAndNoUserAsEmpty() {
        // found varies only the approve and block flags: block 1 wins even with approve 1, approve
        // 1 alone gives a white-list entry, and both 0 give a stranger.
        fun found(approve: Int, block: Int) = SearchPhone("a", approve, block, "Dan", 9, "dan", ValueCode.SecondValueCode)
        assertEquals(ContactEntry.BlackListContact(9, "a", "Dan"), UserToSearchStateMapper(found(1, 1)))
        assertEquals(ContactEntry.WhiteListContact(9, "a", "Dan"), UserToSearchStateMapper(found(1, 0)))
        assertEquals(ContactEntry.Stranger(9, "a", "Dan"), UserToSearchStateMapper(found(0, 0)))
        // NoContactsException maps to Empty; any other error is rethrown as the very same
        // instance, which runCatching hands back.
        assertEquals(ContactEntry.Empty, SearchErrorToStateMapper(NoContactsException()))
        val other = IllegalStateException("offline")
        assertEquals(other, runCatching { SearchErrorToStateMapper(other) }.exceptionOrNull())
    }
}
