/*
 * Tapping a row in ContactListAdapter flips the SelectableContact's isSelected in place. The
 * adapter then calls onSelectionChanged with the contacts now selected, the same set
 * getSelectedContacts returns. Under Robolectric a real row is created and bound before it is
 * clicked.
 */
package app.newgroup.contacts

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.model.Contact
import app.model.SelectableContact
import app.model.ValueCode
import id.co.velrotro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NewGroupContactListTest {

    @Test
    fun tappingARowTogglesItsSelectionAndReportsTheSelectedContacts() {
        // Rows are inflated from this themed context through the FrameLayout parent given to
        // onCreateViewHolder.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LightTheme)
        val contact = Contact(5, 1, 0, 0, Date(0), Date(0), "08125", "Eve", "", 0, null, ValueCode.FirstValueCode)
        val item = SelectableContact(contact, false, true)
        val reported = mutableListOf<List<SelectableContact>>()
        val adapter = ContactListAdapter()
        adapter.onSelectionChanged = { reported.add(it) }
        // The first argument is empty here. The one item sits at position 0, which is bound next
        // so the row's click handling is set up.
        adapter.updateContacts("", listOf(item))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        // The callback gets the same object whose flag the click changed.
        holder.itemView.performClick()
        assertTrue(item.isSelected)
        assertEquals(listOf(item), reported.last())

        holder.itemView.performClick()
        // A second tap clears the flag, and the callback then reports an empty list.
        assertFalse(item.isSelected)
        assertTrue(adapter.getSelectedContacts().isEmpty())
        assertEquals(emptyList<SelectableContact>(), reported.last())
    }
}
