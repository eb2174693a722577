package ly.img.android.lannovo.ui.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiStateMenu

/**
 * The cancel button of the editor's title bar: on the tool the editor started with a tap closes
 * the editor, in any other tool it cancels that tool ("UiStateMenu.CANCEL_CLICKED"), as the back
 * button does. It takes the editor's events while attached (buttoncalls.CancelButtonAdapter).
 */
open class CancelButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs), View.OnClickListener {

    private var stateHandler: StateHandler? = null

    /** The editor's tool stack while attached, else null. */
    @JvmField
    var F: UiStateMenu? = null

    init {
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val menuState = F ?: return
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
                F = it.getStateModel(UiStateMenu::class.java)
                it.register(this)
            }
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            null
        }
    }

    override fun onDetachedFromWindow() {
        stateHandler?.unregister(this)
        stateHandler = null
        F = null
        super.onDetachedFromWindow()
    }
}
