package app.base

import id.co.velrotro.app.R
import app.selection.AlertDialog2

internal class NoConnectDialogConfigurator(val owner: BaseFragment) : Function1<Any?, Unit> {
    /**
     * The argument must be AlertDialog2.DialogParams, or the cast throws. The button passes the
     * dialog to owner.onDialogCreated.
     */
    override fun invoke(it: Any?) {
        val params = it as AlertDialog2.DialogParams
        val baseFragment = this.owner

        params.message = baseFragment.getString(R.string.AlertsContent_NoConnect)
        params.positiveText = baseFragment.getString(R.string.AlertsBtn_Ok)
        params.onPositive = NetworkDialogOkFunction2(baseFragment)
    }
}
