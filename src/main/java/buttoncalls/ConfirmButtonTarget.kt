package buttoncalls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.widgets.buttons.EditorLink
import ly.img.android.lannovo.ui.widgets.buttons.acceptTool

/**
 * The accept button of the title bar in its text form: a tap saves the edit on the tool the editor
 * started with ("UiStateMenu.SAVE_CLICKED") and accepts any other open tool
 * ("UiStateMenu.ACCEPT_CLICKED"). It takes the editor's events while attached
 * ([ConfirmButtonTargetAdapter]): hidden while the source is broken; after a tool change it shows
 * as the open tool allows and says "Save" on the tool the editor started with, "Apply" in any other.
 */
open class ConfirmButtonTarget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), View.OnClickListener {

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
