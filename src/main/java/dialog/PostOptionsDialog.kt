package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The list of actions on a post (edit, delete, report); [listener] names them and runs the one chosen. */
class PostOptionsDialog(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun options(): List<String>
        fun onOptionSelected(index: Int)
    }

    fun show() {
        AlertDialog.Builder(context)
            .setItems(listener.options().toTypedArray()) { _, which -> listener.onOptionSelected(which) }
            .show()
    }
}
