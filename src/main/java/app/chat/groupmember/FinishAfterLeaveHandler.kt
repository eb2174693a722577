/*
 * Whatever the result, opens the main screen on tab 0 and then finishes the group member list
 * activity.
 */
package app.chat.groupmember

import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.main.MainActivity

class FinishAfterLeaveHandler(private val activity: GroupMemberListActivity) : ((Boolean?) -> Unit) {

    override fun invoke(success: Boolean?) {
        MainActivity.IntentFactory.startTab(activity, 0)
        activity.finish()
    }
}
