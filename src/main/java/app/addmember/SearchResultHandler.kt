/*
 * Loads a filtered contact list and its search key into the activity's result adapter and redraws
 * the whole list.
 */
package app.addmember

import app.action.setVisibleOrGone
import app.model.SelectableContact
import id.co.velrotro.app.page.group.addmember.AddMemberActivity

class SearchResultHandler(private val activity: AddMemberActivity) : (Pair<MutableList<SelectableContact>, String>) -> Unit {
    override fun invoke(it: Pair<MutableList<SelectableContact>, String>) {
        val (contactList, query) = it
        val adapter = activity.resultAdapter
        // The adapter's list is cleared and refilled in place rather than replaced.
        adapter.selectableContacts.clear()
        adapter.selectableContacts.addAll(contactList)
        adapter.keyword = query
        adapter.notifyDataSetChanged()
        // Passes true to setVisibleOrGone only when the list is empty, e.g. when no nickname
        // matches the key.
        activity.binding.subtitleText.setVisibleOrGone(contactList.isEmpty())
    }
}
