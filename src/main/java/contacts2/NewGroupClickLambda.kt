/*
 * Handles the new-group tap by logging it, then opening the group screen when online or showing a
 * no-connection dialog when offline.
 */
package contacts2

import android.content.Intent
import app.selection.AlertDialog2
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity
import id.co.velrotro.app.page.newchat.view.NewChatActivity

class NewGroupClickLambda(private val activity: NewChatActivity) : () -> Unit {
    override fun invoke() {
        activity.analytics.tracker.logger.logEvent("chats_NewChat_btn_NewGroup")
        if (activity.isConnected) {
            // Resets this stored preference before the group screen starts.
            activity.viewModel.repository.preferences.setValue("")
            Intent(activity, NewGroupActivity::class.java).also { intent ->
                activity.startActivity(intent)
            }
        } else {
            // Offline case: NoConnectDialogLambda fills in the dialog, and its OK action does
            // nothing.
            AlertDialog2(activity, NoConnectDialogLambda(activity)).show()
        }
    }
}
