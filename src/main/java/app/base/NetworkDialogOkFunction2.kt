package app.base

import app.selection.AlertDialog2

internal class NetworkDialogOkFunction2(private val fragment: BaseFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // The argument must be the AlertDialog2 itself, or the cast throws.
        this.fragment.onDialogCreated(it as AlertDialog2)
    }
}
