package app.selection

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import id.co.velrotro.app.R

/**
 * The app's alert: a title, a message and one or two buttons, all set by [config] on a
 * [DialogParams]. A button runs its action with the dialog, then the dialog closes.
 */
class AlertDialog2(context: Context, config: DialogParams.() -> Unit) : Dialog(context) {

    val params = DialogParams().apply(config)

    class DialogParams {
        var title: CharSequence? = null
        var titleColor: Int? = null
        var message: CharSequence? = null
        /** Shown on the positive button; OK when not set. */
        var positiveText: CharSequence? = null
        var positiveColor: Int? = null
        var onPositive: ((AlertDialog2) -> Unit)? = null
        var negativeText: CharSequence? = null
        var negativeColor: Int? = null
        var onNegative: ((AlertDialog2) -> Unit)? = null
        /** The negative button shows when this is set or when it has a text. */
        var showNegativeButton: Boolean = false
        var isCancelable: Boolean = true
        var onDismiss: ((AlertDialog2) -> Unit)? = null
        /** The positive button shows unless this is set false. */
        var showPositive: Boolean = true

        // The same settings under the names other screens give them.
        var positiveVisible by ::showPositive
        var showNegative by ::showNegativeButton
        var negativeVisible by ::showNegativeButton
        var positiveAction by ::onPositive
        var negativeAction by ::onNegative
        var textColor by ::positiveColor
        var positiveButtonText by ::positiveText
        var positiveButtonColor by ::positiveColor
        var negativeButtonText by ::negativeText
        @get:JvmName("cancelableValue") @set:JvmName("cancelableValue")
        var cancelable by ::isCancelable
        /** Whether the positive button also closes the dialog. */
        var dismissOnPositive: Boolean = true
        var positiveListener by ::onPositive
        var negativeListener by ::onNegative
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_alert2)
        setCancelable(params.isCancelable)
        params.onDismiss?.let { action -> setOnDismissListener { action(this) } }

        val title = findViewById<TextView>(R.id.textTitle)!!
        title.visibility = if (params.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        title.text = params.title
        params.titleColor?.let(title::setTextColor)
        val message = findViewById<TextView>(R.id.textMessage)!!
        message.visibility = if (params.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        message.text = params.message

        val positive = findViewById<TextView>(R.id.textPositiveButton)!!
        positive.text = params.positiveText ?: context.getString(R.string.AlertsBtn_Ok)
        params.positiveColor?.let(positive::setTextColor)
        positive.visibility = if (params.showPositive) View.VISIBLE else View.GONE
        positive.setOnClickListener {
            params.onPositive?.invoke(this)
            if (params.dismissOnPositive) dismiss()
        }
        val negative = findViewById<TextView>(R.id.textNegativeButton)!!
        val showNegative = params.showNegativeButton || params.negativeText != null
        negative.visibility = if (showNegative) View.VISIBLE else View.GONE
        negative.text = params.negativeText ?: context.getString(R.string.AlertsBtn_Cancel)
        params.negativeColor?.let(negative::setTextColor)
        negative.setOnClickListener {
            params.onNegative?.invoke(this)
            dismiss()
        }
    }
}
