/*
 * Verifies that ContactListMapper makes one Contact per ContactListRow, using the second contact's
 * online value when the row has one and the first contact otherwise.
 */
package app.mapper

import app.model.Contact
import app.model.ValueCode
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class ContactListMapperTest {
    /**
     * The assertion relies on contacts built with equal arguments comparing equal.
     */
    private fun contact(id: Int, online: Int) =
        Contact(id, 1, 0, 0, Date(0), Date(0), "0812$id", "n$id", "", online, null, ValueCode.FirstValueCode)

    @Test
    fun rowsTakeTheOnlineStateOfTheirUsersLatestRecord() {
        val rows = listOf(ContactListRow(contact(1, 0), contact(1, 1)), ContactListRow(contact(2, 0), null))
        assertEquals(listOf(contact(1, 1), contact(2, 0)), ContactListMapper(rows))
    }
}
