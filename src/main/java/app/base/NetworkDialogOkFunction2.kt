package app.base

import id.co.velrotro.app.widget.AppDialog

internal class NetworkDialogOkFunction2(private val fragment: BaseFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // The argument must be the AppDialog itself, or the cast throws.
        this.fragment.onNetworkDialogOkClick(it as AppDialog)
    }
}
