/*
 * Reacts to a new list of selected contacts on the mention screen. Above 10 entries it shows the
 * limit dialog and deselects the last contact. Otherwise it refreshes the selected count, the
 * selected strip's visibility and contents, and the confirm button.
 */
package app.mention

import app.model.SelectableContact
import app.selection.AlertDialog2
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity

class MentionListUpdateHandler(val activity: SelectMentionActivity) : Function1<List<SelectableContact>, Unit> {
    override fun invoke(contacts: List<SelectableContact>) {
        val selectedCount = contacts.size
        when {
            // With 11 entries, the dialog shows and contacts[10] goes to deselectContact, while
            // the count, strip and button stay untouched in this branch.
            selectedCount > 10 -> {
                // Over the mention limit: warn and undo the latest selection
                AlertDialog2(activity, MentionLimitDialogBuilder(activity)).show()
                activity.contactsAdapter.deselectContact(contacts[contacts.size - 1])
            }
            selectedCount <= 10 -> {
                activity.updateSelectedCount(contacts)
                activity.setSelectedListVisible(contacts.isNotEmpty())

                if (contacts.isNotEmpty()) {
                    activity.selectedAdapter.submitList(contacts)
                    val itemCount = activity.selectedAdapter.count()
                    if (itemCount > 0) {
                        // Scrolls to the last index, so with 3 items the strip moves to position
                        // 2.
                        activity.binding.recyclerViewSelected.smoothScrollToPosition(itemCount - 1)
                    }
                } else {
                    // An empty list clears the adapter's items directly and redraws.
                    val adapter = activity.selectedAdapter
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }

                activity.updateConfirmButton(contacts)
            }
        }
    }
}
