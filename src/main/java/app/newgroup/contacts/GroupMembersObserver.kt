/*
 * Reacts to a new selection list. More than 499 entries shows the limit alert and deselects the
 * last entry. Otherwise the count, strip visibility, strip contents and next-button tint are
 * refreshed from the list.
 */
package app.newgroup.contacts

import app.model.SelectableContact
import app.selection.AlertDialog2
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity

/**
 * Observer for group members changes
 */
class GroupMembersObserver(
    val activity: NewGroupActivity
) : (List<SelectableContact>) -> Unit {
    override fun invoke(selectedContacts: List<SelectableContact>) {
        // Over the member limit: warn and undo the last selection
        if (selectedContacts.size > 499) {
            AlertDialog2(activity, AlertConfigurer(activity)).show()
            activity.contactAdapter.deselectContact(selectedContacts[selectedContacts.size - 1])
        } else {
            activity.updateSelectedCount(selectedContacts)

            activity.binding.recyclerViewSelected.visibility =
                if (selectedContacts.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE

            if (selectedContacts.isNotEmpty()) {
                activity.selectedAdapter.submitList(selectedContacts)
                val itemCount = activity.selectedAdapter.itemCount
                if (itemCount > 0) {
                    // Scrolls the strip to its last entry after the new list is applied.
                    activity.binding.recyclerViewSelected.smoothScrollToPosition(itemCount - 1)
                }
            } else {
                activity.selectedAdapter.items.clear()
                activity.selectedAdapter.notifyDataSetChanged()
            }
            NewGroupActivity.updateNextButtonTint(activity, selectedContacts)
        }
    }
}
