package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import id.co.velrotro.app.R

/**
 * The editor's confirm/cancel popup: it covers the view it is shown on with a title, a message and
 * two buttons. Confirm answers true and cancel (or back) answers false to [callback]; either
 * answer removes the popup.
 */
class ConfirmCancelDialog(context: Context) : FrameLayout(context) {

    @JvmField var callback: BooleanCallbackHolder? = null

    /** The view group the popup was added to; null once it is removed. */
    @JvmField var parentView: ViewGroup? = null

    private val titleView = TextView(context)
    private val messageView = TextView(context)
    private val confirmButton = Button(context)
    private val cancelButton = Button(context)

    val confirmClickListener = OnClickListener { answer(true) }
    val cancelClickListener = OnClickListener { answer(false) }

    init {
        id = R.id.confirmCancelDialogId
        setBackgroundColor(0x99000000.toInt())
        isClickable = true
        titleView.textSize = 18f
        titleView.setTextColor(Color.BLACK)
        messageView.setTextColor(Color.DKGRAY)
        confirmButton.setOnClickListener(confirmClickListener)
        cancelButton.setOnClickListener(cancelClickListener)
        val buttons = LinearLayout(context).apply {
            gravity = Gravity.END
            addView(cancelButton)
            addView(confirmButton)
        }
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 24)
            addView(titleView)
            addView(messageView)
            addView(buttons)
        }
        addView(box, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Shows the popup over [anchor] (or over the view group that holds it). A null title is left
     * out; null button texts fall back to the platform's OK and Cancel.
     */
    fun show(anchor: View, title: String?, message: String?, confirmText: String?, cancelText: String?) {
        titleView.text = title
        titleView.visibility = if (title == null) View.GONE else View.VISIBLE
        messageView.text = message
        confirmButton.text = confirmText ?: context.getString(android.R.string.ok)
        cancelButton.text = cancelText ?: context.getString(android.R.string.cancel)
        val parent = anchor as? ViewGroup ?: anchor.parent as ViewGroup
        parentView = parent
        parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun answer(confirmed: Boolean) {
        callback?.callback?.invoke(confirmed)
        parentView?.let {
            it.removeView(this)
            parentView = null
        }
    }
}
