/*
 * Passes each boolean it receives, together with the member list activity, to
 * GroupMemberListActivity.updateMuteState.
 */
package app.chat.groupmember

import id.co.velrotro.app.page.group.list.GroupMemberListActivity

internal class UpdateEditableLambda(
    private val activity: GroupMemberListActivity
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        GroupMemberListActivity.updateMuteState(activity, value)
    }
}
