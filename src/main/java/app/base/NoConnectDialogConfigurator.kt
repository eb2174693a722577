package app.base

import id.co.velrotro.app.R
import id.co.velrotro.app.widget.AppDialog

internal class NoConnectDialogConfigurator(val owner: BaseFragment) : Function1<Any?, Unit> {
    /**
     * The argument must be AppDialog.DialogParams, or the cast throws. The button passes the
     * dialog to owner.onNetworkDialogOkClick.
     */
    override fun invoke(it: Any?) {
        val params = it as AppDialog.DialogParams
        val baseFragment = this.owner

        params.content = baseFragment.getString(R.string.AlertsContent_NoConnect)
        params.buttonText = baseFragment.getString(R.string.AlertsBtn_Ok)
        params.onButtonClick = NetworkDialogOkFunction2(baseFragment)
    }
}
