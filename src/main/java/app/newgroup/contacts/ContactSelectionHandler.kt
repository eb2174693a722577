/*
 * Removes one contact from the selection. The contact is deselected in the contact list first. The
 * strip, count, next-button tint and strip visibility are then rebuilt from what remains selected
 * there. When nothing remains, the strip's items are cleared directly instead of being diffed.
 */
package app.newgroup.contacts

import app.model.SelectableContact
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity

/**
 * Handler for removing a contact from the selection
 */
class ContactSelectionHandler(
    val activity: NewGroupActivity
) : (SelectableContact) -> Unit {
    override fun invoke(contact: SelectableContact) {
        activity.contactAdapter.deselectContact(contact)
        val selectedContacts = activity.contactAdapter.getSelectedContacts()

        if (selectedContacts.isNotEmpty()) {
            activity.selectedAdapter.submitList(selectedContacts)
        } else {
            activity.selectedAdapter.items.clear()
            activity.selectedAdapter.notifyDataSetChanged()
        }

        activity.updateSelectedCount(selectedContacts)
        NewGroupActivity.updateNextButtonTint(activity, selectedContacts)

        activity.binding.recyclerViewSelected.visibility =
            if (selectedContacts.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }
}
