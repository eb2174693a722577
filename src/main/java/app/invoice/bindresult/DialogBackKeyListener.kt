/*
 * Sends the back key to the bind-result sheet's dismiss and consumes it; any other key returns
 * false and keeps its default handling.
 */
package app.invoice.bindresult

import android.content.DialogInterface
import android.view.KeyEvent

class DialogBackKeyListener(private val fragment: BindResultBottomSheet) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.dismiss()
            true
        } else {
            false
        }
    }
}
