package ly.img.android.lannovo.ui.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import ly.img.android.lannovo.ui.model.state.UiStateMenu

/**
 * The cancel button of the editor's title bar: on the tool the editor started with a tap closes
 * the editor, in any other tool it cancels that tool ("UiStateMenu.CANCEL_CLICKED"), as the back
 * button does. It takes the editor's events while attached (buttoncalls.CancelButtonAdapter).
 */
open class CancelButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs), View.OnClickListener {

    private val editorLink = EditorLink(this)

    /** The editor's tool stack while attached, else null. */
    @JvmField
    var F: UiStateMenu? = null

    init {
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        F?.cancelTool()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        editorLink.attach { F = it }
    }

    override fun onDetachedFromWindow() {
        editorLink.detach { F = it }
        super.onDetachedFromWindow()
    }
}
