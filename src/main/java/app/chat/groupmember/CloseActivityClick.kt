/*
 * Click handler that sets RESULT_OK on the member list activity before finishing it, so its caller
 * receives a success result.
 */
package app.chat.groupmember

import android.app.Activity
import android.view.View
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

internal class CloseActivityClick(
    private val activity: GroupMemberListActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
