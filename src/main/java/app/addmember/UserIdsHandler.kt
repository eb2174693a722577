/*
 * Publishes a channel detail's userIds to selectedUserIds, which feeds the view model's
 * selectedCount and canSelectMore.
 */
package app.addmember

import androidx.lifecycle.i
import app.model.ChannelDetail
import id.co.velrotro.app.page.group.addmember.AddMemberActivity

class UserIdsHandler(private val activity: AddMemberActivity) : (ChannelDetail) -> Unit {
    override fun invoke(it: ChannelDetail) {
        activity.viewModel.selectedUserIds.i(it.userIds)
    }
}
