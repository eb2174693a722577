/*
 * Updates the contact screen when a contact list arrives. With no contacts and no groups, it hides
 * the search bar and lists just the add-friends row, plus the sync row while contacts permission
 * is missing. Otherwise it shows the search bar, feeds contacts and groups to updateContacts, and
 * then stores the contacts on the fragment. Both paths end with setContentVisible(false).
 */
package contacts

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.action.setVisibleOrGone
import app.action.show
import app.model.Contact
import app.model.ContactListItem
import app.util.DimensionUtils
import asset.PermissionGroups
import id.co.velrotro.app.page.main.contact.ContactFragment

class OnContactsLoaded(private val fragment: ContactFragment, private val view: View) : (List<Contact>) -> Unit {
    override fun invoke(users: List<Contact>) {
        // Only both lists empty count as empty: no contacts but two groups still takes the full
        // branch.
        if (users.isEmpty() && fragment.groups.isEmpty()) {
            fragment.binding.toolbar.elevation = 6f
            fragment.binding.layoutSearchBar.setVisibleOrGone(false)
            fragment.binding.recyclerContact.setVisibleOrGone(true)
            val adapter = fragment.getAdapter
            val isGranted = DimensionUtils.hasPermissions(view.context, *PermissionGroups.CONTACTS)
            // Without contacts only the add-friends item is shown, plus the sync item while permission is missing
            val newData = ArrayList<ContactListItem>()
            newData.add(ContactPermissionItem())
            if (!isGranted) {
                newData.add(PlaceholderItem())
            }
            // This is the adapter's live list. It is diffed before being cleared, and the diff is
            // dispatched after refilling, the same order updateContacts keeps.
            val dataItems = adapter.getDataItems()
            val diffResult = DiffUtil.calculateDiff(ContactDiffCallback(dataItems, newData))
            dataItems.clear()
            dataItems.addAll(newData)
            diffResult.dispatchUpdatesTo(adapter)

        } else {
            fragment.binding.toolbar.elevation = 0f
            fragment.binding.layoutSearchBar.setVisibleOrGone(true)
            fragment.binding.recyclerContact.show()
            fragment.getAdapter.updateContacts(users, fragment.groups)
            fragment.contacts.clear()
            fragment.contacts.addAll(users)
        }
        fragment.setContentVisible(false)
    }

}
