package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The list of actions on a post (edit, delete, report); [listener] names them and runs the one chosen. */
class PostOptionsDialog(private val context: Context, private val listener: Listener?) {

    /** A post's one action asked as a question: [config] sets its message, buttons and actions. */
    private var config: ((app.selection.AlertDialog2.DialogParams) -> Unit)? = null

    constructor(context: Context, config: (app.selection.AlertDialog2.DialogParams) -> Unit) : this(context, null) {
        this.config = config
    }

    interface Listener {
        fun options(): List<String>
        fun onOptionSelected(index: Int)
    }

    fun show() {
        val listener = listener ?: return app.selection.AlertDialog2(context) { config!!(this) }.show()
        AlertDialog.Builder(context)
            .setItems(listener.options().toTypedArray()) { _, which -> listener.onOptionSelected(which) }
            .show()
    }
}
