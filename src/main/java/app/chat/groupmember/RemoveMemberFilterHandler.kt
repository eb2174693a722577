/*
 * Resubmits the view model's current members to the adapter, leaving out the member whose memberId
 * equals the removed id. For example, members 1, 2, 3 with id 2 leave 1 and 3. Members must
 * already hold a value, or the !! throws.
 */
package app.chat.groupmember

import id.co.velrotro.app.page.group.list.GroupMemberListActivity

class RemoveMemberFilterHandler(private val activity: GroupMemberListActivity) : ((Int?) -> Unit) {

    override fun invoke(removedId: Int?) {
        // A null id keeps every member
        activity.memberAdapter.submitMembers(activity.viewModel.members.value!!.filter {
            if (removedId == null) {
                true
            } else {
                it.memberId != removedId
            }
        })
    }
}
