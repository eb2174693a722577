package app.groupcheck

import groupdialog.GroupCheckDialog
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity

/**
 * Dialog outcome only toggles the activity header: accept passes true, dismiss passes false.
 */
class GroupCheckCallback(val activity: NewGroupCheckActivity) : GroupCheckDialog.Listener {

    override fun onDismiss() {
        NewGroupCheckActivity.updateHeaderColor(activity, false)
    }

    override fun onAccept() {
        NewGroupCheckActivity.updateHeaderColor(activity, true)
    }
}
