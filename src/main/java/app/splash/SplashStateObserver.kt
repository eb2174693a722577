/*
 * Maps each connection state to a splash action: Connected shows a dialog built by
 * ForcedUpdateDialogBuilder, Connecting shows the new-version alert, Disconnected fetches user
 * info, and null does nothing.
 */
package app.splash

import app.base.ForcedUpdateDialogBuilder
import app.model.ConnectionState
import app.selection.AlertDialog2
import id.co.velrotro.app.page.SplashActivity
import kotlin.jvm.internal.Lambda

class SplashStateObserver(val activity: SplashActivity) : Lambda<Unit>(1), (ConnectionState?) -> Unit {
    override fun invoke(connectionState: ConnectionState?) {
        if (connectionState == ConnectionState.Connected) {
            // The stored networkDialog stops copies from stacking; once it is set, later Connected
            // states show nothing new.
            if (activity.networkDialog == null) {
                var networkDialog = AlertDialog2(activity, ForcedUpdateDialogBuilder(activity))
                // With both flags off, the back button and taps outside cannot close the dialog.
                networkDialog.setCancelable(false)
                networkDialog.setCanceledOnTouchOutside(false)
                networkDialog.show()
                activity.networkDialog = networkDialog
            }
        } else {
            // This branch has no stored-dialog check, so each Connecting state opens another
            // alert.
            if (connectionState == ConnectionState.Connecting) {
                var dialog = AlertDialog2(activity, NewVersionDialogConfigurer(activity))
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            } else if (connectionState == ConnectionState.Disconnected) {
                activity.mainViewModel.fetchUserInfo()
            }
        }
    }
}
