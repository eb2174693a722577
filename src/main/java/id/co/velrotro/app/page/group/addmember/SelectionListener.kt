/*
 * Toggles a tapped search result and ignores contacts that are not selectable. A selected contact
 * is removed. An unselected one is added only while fewer contacts in allContacts are flagged
 * selected than selectedCount's value. Additions scroll the strip to the new entry, and refusals
 * are passed to upperLimitError.
 */
package id.co.velrotro.app.page.group.addmember

import androidx.lifecycle.k
import app.model.SelectableContact
import id.co.velrotro.domain.model.exception.GroupUpperLimitException

class SelectionListener(private val activity: AddMemberActivity) : SelectableContactAdapter.OnContactClickListener {
	override fun onContactClick(contact: SelectableContact) {
		if (contact.isSelectable) {
			if (contact.isSelected) {
				activity.viewModel.selectedContacts.remove(contact)
				contact.isSelected = false
				AddMemberActivity.refreshSelection(activity)
				AddMemberActivity.updateSelectedCount(activity, false)
			} else {
				val max = activity.viewModel.selectedCount.value
				// A null selectedCount blocks every addition. With a value of 5 and five contacts
				// already flagged, 5 > 5 is false, so the tap is refused.
				val canAdd = if (max != null) {
					val selectedAll = activity.viewModel.allContacts.filter { it.isSelected }
					max > selectedAll.size
				} else {
					false
				}

				if (canAdd) {
					activity.viewModel.selectedContacts.add(contact)
					contact.isSelected = true
					AddMemberActivity.refreshSelection(activity)
					AddMemberActivity.updateSelectedCount(activity, true)
				} else {
					// Jika sudah mencapai batas, kita beritahu ViewModel untuk memicu sinyal error
					activity.viewModel.upperLimitError.k(GroupUpperLimitException(null))
				}
			}
		}
	}
}
