/*
 * Removes one contact from the mention selection, then rebuilds the UI from what the adapter still
 * has selected. That covers the selected strip's contents, the count, the confirm button and the
 * strip's visibility.
 */
package app.mention

import app.model.SelectableContact
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity

class MentionSelectionHandler(val activity: SelectMentionActivity) : Function1<SelectableContact, Unit> {
    override fun invoke(contact: SelectableContact) {
        activity.contactsAdapter.deselectContact(contact)
        val selected = activity.contactsAdapter.getSelectedContacts()
        if (selected.isNotEmpty()) {
            activity.selectedAdapter.submitList(selected)
        } else {
            // With nothing left, the adapter's items are cleared and redrawn directly.
            val adapter = activity.selectedAdapter
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        activity.updateSelectedCount(selected)
        activity.updateConfirmButton(selected)
        activity.setSelectedListVisible(selected.isNotEmpty())
    }
}
