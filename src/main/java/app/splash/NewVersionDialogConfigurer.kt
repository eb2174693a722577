/*
 * Fills a dialog's parameters for the new-version alert: its message, the OK button text, and an
 * OK action that reruns the login check through SplashRetryHandler.
 */
package app.splash

import app.selection.AlertDialog2
import id.co.velrotro.app.page.SplashActivity
import kotlin.jvm.internal.Lambda

class NewVersionDialogConfigurer(val activity: SplashActivity) : Lambda<Unit>(1), (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(id.co.velrotro.app.R.string.AlertsContent_NewVersion)
        params.positiveText = activity.getString(id.co.velrotro.app.R.string.AlertsBtn_Ok)
        params.onPositive = SplashRetryHandler(activity)
    }
}
