/*
 * Acts on a dialog's dismissal according to kind: 0 notifies a BaseFragment, 1 finishes a
 * ChatActivity, and any other value resumes a ScanFragment's view model.
 */
package app.base

import android.content.DialogInterface
import id.co.velrotro.app.page.chat.view.ChatActivity
import scan.ScanFragment

internal class DismissListener(val kind: Int, val target: Any) : DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        when (this.kind) {
            // The cast throws ClassCastException if target is not the type this kind expects.
            0 -> (this.target as BaseFragment).onDialogDismissed()
            1 -> {
                val activity = target as ChatActivity
                activity.finish()
            }
            else -> {
                val fragment = target as ScanFragment
                fragment.getViewModel().resume()
            }
        }
    }
}
