/*
 * EditText that reports copy, paste and cut from its context menu through three replaceable
 * callbacks.
 */
package id.co.velrotro.app.widget

import android.content.Context
import android.util.AttributeSet
import app.selection.UnitSupplier
import id.co.velrotro.app.R

class MonitoringEditText : androidx.appcompat.widget.AppCompatEditText {

    var onTextCopy: () -> Unit = UnitSupplier
    var onTextPaste: () -> Unit = UnitSupplier
    var onTextCut: () -> Unit = UnitSupplier

    constructor(context: Context, attrs: AttributeSet?):
            super(context, attrs, R.attr.editTextStyle)

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The menu action runs first, so each callback sees the text after the change. Plain-text
        // paste also triggers onTextPaste, and the return value is always super's.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.copy -> {
                onTextCopy()
            }
            android.R.id.paste, android.R.id.pasteAsPlainText -> {
                onTextPaste()
            }
            android.R.id.cut -> {
                onTextCut()
            }
        }

        return consumed
    }

}
