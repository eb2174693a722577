/*
 * Callback that gets whether another member may be added. On true it opens the add-member screen
 * for the current channel; on false it shows the group seat-limit alert instead.
 */
package app.chat.groupmember

import android.content.Intent
import app.selection.AlertDialog2
import id.co.velrotro.app.page.group.addmember.AddMemberActivity
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

internal class AddMemberOrWarnLambda(
    private val activity: GroupMemberListActivity
) : Function1<Boolean, Unit> {
    override fun invoke(canAdd: Boolean) {
        if (canAdd) {
            val channelId = activity.channelId
            val intent = Intent(activity, AddMemberActivity::class.java)
            intent.putExtra("channel_id", channelId)
            // The request code 1001 comes back with the result, so the member list activity can
            // tell this launch apart from others.
            activity.startActivityForResult(intent, 1001)
        } else {
            AlertDialog2(activity, SeatLimitDialogLambda(activity)).show()
        }
    }
}
