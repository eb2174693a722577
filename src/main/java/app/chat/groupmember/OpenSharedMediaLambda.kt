/*
 * Click handler that opens the shared media screen for the member list activity's current channel.
 * It ignores which view was clicked.
 */
package app.chat.groupmember

import android.view.View
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.shared_media.SharedMediaActivity

internal class OpenSharedMediaLambda(
    private val activity: GroupMemberListActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        SharedMediaActivity.start(activity, activity.channelId)
    }
}
