/*
 * Unselects a contact tapped in the selected strip, removes it from the view model's selection,
 * then redraws both lists and the counter without scrolling.
 */
package id.co.velrotro.app.page.group.addmember

import app.model.SelectableContact

class RemoveListener(private val activity: AddMemberActivity) : SelectedContactAdapter.SelectedContactClickListener {
	override fun onContactClick(contact: SelectableContact) {
		contact.isSelected = false
		activity.viewModel.selectedContacts.remove(contact)
		AddMemberActivity.refreshSelection(activity)
		AddMemberActivity.updateSelectedCount(activity, false)
	}
}
