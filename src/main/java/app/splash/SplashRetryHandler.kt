/*
 * Positive-button action that ignores the dialog and calls fetchUserInfo again, restarting the
 * delayed login check.
 */
package app.splash

import app.selection.AlertDialog2
import id.co.velrotro.app.page.SplashActivity
import kotlin.jvm.internal.Lambda

class SplashRetryHandler(val activity: SplashActivity) : Lambda<Unit>(1), (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        activity.mainViewModel.fetchUserInfo()
    }
}
