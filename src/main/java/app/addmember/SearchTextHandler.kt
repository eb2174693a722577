/*
 * On each search text change, passes whether the text is non-empty to sendImage's
 * setVisibleOrGone, then refilters contacts with the text as key.
 */
package app.addmember

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.group.addmember.AddMemberActivity

class SearchTextHandler(
    private val activity: AddMemberActivity
) : (CharSequence) -> Unit {
    override fun invoke(it: CharSequence) {
        activity.binding.sendImage.setVisibleOrGone(it.isNotEmpty())
        activity.viewModel.filterContacts(it.toString())
    }
}
