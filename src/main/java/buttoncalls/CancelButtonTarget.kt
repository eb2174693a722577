package buttoncalls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.widgets.buttons.EditorLink
import ly.img.android.lannovo.ui.widgets.buttons.cancelTool

/**
 * The cancel button of the title bar in its text form: on the tool the editor started with a tap
 * closes the editor, in any other tool it cancels that tool ("UiStateMenu.CANCEL_CLICKED"). It
 * takes the editor's events while attached ([CancelButtonTargetAdapter]).
 */
open class CancelButtonTarget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), View.OnClickListener {

    private val editorLink = EditorLink(this)

    /** The editor's tool stack while attached, else null. */
    @JvmField
    var uiStateMenu: UiStateMenu? = null

    init {
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        uiStateMenu?.cancelTool()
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
