package ly.img.android.lannovo.ui.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import ly.img.android.lannovo.ui.model.state.UiStateMenu

/**
 * The accept button of the editor's title bar: a tap saves the edit on the tool the editor started
 * with ("UiStateMenu.SAVE_CLICKED") and accepts any other open tool ("UiStateMenu.ACCEPT_CLICKED").
 * It takes the editor's events while attached (buttoncalls.AcceptButtonAdapter): it is hidden
 * while the source is broken and shown after a tool change as the open tool allows.
 */
open class AcceptButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs), View.OnClickListener {

    private val editorLink = EditorLink(this)

    /** The editor's tool stack while attached, else null. */
    @JvmField
    var uiStateMenu: UiStateMenu? = null

    init {
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        uiStateMenu?.acceptTool()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        editorLink.attach { uiStateMenu = it }
    }

    override fun onDetachedFromWindow() {
        editorLink.detach { uiStateMenu = it }
        super.onDetachedFromWindow()
    }
}
