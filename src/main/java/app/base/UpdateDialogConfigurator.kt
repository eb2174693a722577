package app.base

import id.co.velrotro.app.R
import app.selection.AlertDialog2

internal class UpdateDialogConfigurator(val host: BaseActivity) : Function1<Any?, Unit> {
    /**
     * The argument must be AlertDialog2.DialogParams, or the cast throws. The button opens the Play
     * Store through DismissDialogAction.
     */
    override fun invoke(it: Any?) {
        val params = it as AlertDialog2.DialogParams
        val baseActivity = this.host

        params.message = baseActivity.getString(R.string.AlertsContent_UpdateNotAvailable)
        params.positiveText = baseActivity.getString(R.string.AlertsBtn_GoPlayStore)
        params.onPositive = DismissDialogAction(baseActivity)
    }
}
