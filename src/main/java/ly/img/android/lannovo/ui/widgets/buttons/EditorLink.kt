package ly.img.android.lannovo.ui.widgets.buttons

import android.view.View
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiStateMenu

/**
 * A title-bar button's link to the editor while it is attached: the editor's tool stack is handed
 * to [onMenu] before the button takes the editor's events, and both end on [detach].
 */
class EditorLink(private val view: View) {
    private var stateHandler: StateHandler? = null

    fun attach(onMenu: (UiStateMenu?) -> Unit) {
        stateHandler = try {
            StateHandler.findInViewContext(view.context).also {
                onMenu(it.getStateModel(UiStateMenu::class.java))
                it.register(view)
            }
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            null
        }
    }

    fun detach(onMenu: (UiStateMenu?) -> Unit) {
        stateHandler?.unregister(view)
        stateHandler = null
        onMenu(null)
    }
}

/** Cancel: on the tool the editor started with this closes the editor, in any other tool it cancels that tool, as back does. */
fun UiStateMenu.cancelTool() {
    if (currentItem.id == currentToolId) dispatchEvent("UiStateMenu.CLOSE_CLICKED", false) else dispatchEvent("UiStateMenu.CANCEL_CLICKED", false)
}

/**
 * Accept: on the tool the editor started with (where the button says "Save") this saves the edit
 * ("UiStateMenu.SAVE_CLICKED", which starts the export); in any other tool it accepts that tool.
 */
fun UiStateMenu.acceptTool() {
    dispatchEvent(if (currentItem.id == currentToolId) "UiStateMenu.SAVE_CLICKED" else "UiStateMenu.ACCEPT_CLICKED", false)
}
