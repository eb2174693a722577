/*
 * Finishes the given activity whenever the dialog it listens to is cancelled.
 */
package app.base

import android.content.DialogInterface

class FinishOnCancelListener(
    private val activity: BaseActivity
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        activity.finish()
    }
}
