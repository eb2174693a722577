package buttoncalls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiStateMenu

/**
 * The cancel button of the title bar in its text form: on the tool the editor started with a tap
 * closes the editor, in any other tool it cancels that tool ("UiStateMenu.CANCEL_CLICKED"). It
 * takes the editor's events while attached ([CancelButtonTargetAdapter]).
 */
open class CancelButtonTarget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), View.OnClickListener {

    private var stateHandler: StateHandler? = null

    /** The editor's tool stack while attached, else null. */
    @JvmField
    var uiStateMenu: UiStateMenu? = null

    init {
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val menuState = uiStateMenu ?: return
        if (menuState.currentItem.id == menuState.currentToolId) {
            menuState.close()
        } else {
            menuState.dispatchEvent("UiStateMenu.CANCEL_CLICKED", false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateHandler = try {
            StateHandler.findInViewContext(context).also {
                uiStateMenu = it.getStateModel(UiStateMenu::class.java)
                it.register(this)
            }
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            null
        }
    }

    override fun onDetachedFromWindow() {
        stateHandler?.unregister(this)
        stateHandler = null
        uiStateMenu = null
        super.onDetachedFromWindow()
    }
}
