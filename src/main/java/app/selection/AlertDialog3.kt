package app.selection

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import id.co.velrotro.app.R

/**
 * An alert with a title, a message and buttons that show only when made visible, set by [config]
 * on an [AlertDialogBuilder]. A button runs its action with the dialog; the dialog then closes
 * when [AlertDialogBuilder.autoDismiss] is set.
 */
class AlertDialog3(context: Context, config: (AlertDialogBuilder) -> Unit) : Dialog(context) {

    val builder = AlertDialogBuilder().also(config)

    class AlertDialogBuilder {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var positiveText: CharSequence? = null
        var positiveVisible = false
        var onPositiveClick: ((AlertDialog3) -> Unit)? = null
        var negativeText: CharSequence? = null
        var negativeVisible = false
        var onNegativeClick: ((AlertDialog3) -> Unit)? = null
        var autoDismiss = true
        var dismissOnClick: Boolean
            get() = autoDismiss
            set(value) { autoDismiss = value }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_alert2)
        val title = findViewById<TextView>(R.id.textTitle)!!
        title.visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        title.text = builder.title
        val message = findViewById<TextView>(R.id.textMessage)!!
        message.visibility = if (builder.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        message.text = builder.message
        bindButton(findViewById(R.id.textPositiveButton)!!, builder.positiveVisible, builder.positiveText, builder.onPositiveClick)
        bindButton(findViewById(R.id.textNegativeButton)!!, builder.negativeVisible, builder.negativeText, builder.onNegativeClick)
    }

    private fun bindButton(button: TextView, visible: Boolean, text: CharSequence?, action: ((AlertDialog3) -> Unit)?) {
        button.visibility = if (visible) View.VISIBLE else View.GONE
        button.text = text
        button.setOnClickListener {
            action?.invoke(this)
            if (builder.autoDismiss) dismiss()
        }
    }

    companion object {
        /** The flag a dialog is built with when the caller sets none. */
        const val DEFAULT_FLAG = 0
    }
}
