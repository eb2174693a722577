/*
 * Ignores the flag and shows a fixed alert about a failed photo upload; cancelling the alert
 * dismisses it through AlertDismissBuilder.
 */
package app.chat.groupmember

import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import org.jetbrains.anko.alert

class UploadErrorAlertHandler(private val activity: GroupMemberListActivity) : ((Boolean?) -> Unit) {

    override fun invoke(error: Boolean?) {
        activity.alert("We can't upload this photo due to an unknown error occurred", init = AlertDismissBuilder).show()
    }
}
