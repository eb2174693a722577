package app.base

import id.co.velrotro.app.R
import id.co.velrotro.app.widget.AppDialog

internal class UpdateDialogConfigurator(val host: BaseActivity) : Function1<Any?, Unit> {
    /**
     * The argument must be AppDialog.DialogParams, or the cast throws. The button opens the Play
     * Store through DismissDialogAction.
     */
    override fun invoke(it: Any?) {
        val params = it as AppDialog.DialogParams
        val baseActivity = this.host

        params.content = baseActivity.getString(R.string.AlertsContent_UpdateNotAvailable)
        params.buttonText = baseActivity.getString(R.string.AlertsBtn_GoPlayStore)
        params.onButtonClick = DismissDialogAction(baseActivity)
    }
}
