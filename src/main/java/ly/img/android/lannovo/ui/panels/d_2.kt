/*
 * Picks its work by the id given to the constructor. Ids 0 to 2 save the local state of a brush,
 * text option or video composition panel. Any other id shows or hides an r20.l_2 widget based on
 * the panel it links to.
 */
package ly.img.android.lannovo.ui.panels

import android.view.View
import ly.img.android.lannovo.ui.model.state.UiStateMenu

/**
 * Call back for different [AbstractToolPanel].
 * Every ToolPanel can save their changes in the state.
 * The visibility and text of a [r20.l_2] button are also updated.
 */
class d_2(private val a: Int) : a10.e_2.a_2 {

    override fun a(stateObservable: a10.e_2, state: Any) {
        when (a) {
            0 -> {
                val brushToolPanel = state as BrushToolPanel
                val uiStateMenu = stateObservable.d(UiStateMenu::class.java)
                // Brush state is saved only while the current menu item's d is exactly the brush
                // panel's class or ColorOptionBrushToolPanel. Both checks compare by reference.
                if (uiStateMenu.currentItem.d === brushToolPanel::class.java || uiStateMenu.currentItem.d === ColorOptionBrushToolPanel::class.java) {
                    brushToolPanel.saveLocalState()
                }
            }
            1 -> {
                val textOptionToolPanel = state as TextOptionToolPanel
                val uiStateMenu = stateObservable.d(UiStateMenu::class.java)
                if (uiStateMenu.currentItem.d == textOptionToolPanel.javaClass) {
                    textOptionToolPanel.saveLocalState()
                }
            }
            2 -> {
                (state as VideoCompositionToolPanel).saveLocalState()
            }
            else -> {
                // For any other id, state must be an r20.l_2. Nothing changes when a?.o() gives
                // null or a panel that is not attached. A cancelable panel makes the widget
                // VISIBLE, and any other panel makes it GONE.
                val toolPanel = (state as r20.l_2).a?.o()
                if (toolPanel != null && toolPanel.isAttached()) {
                    state.setVisibility(if (toolPanel.isCancelable()) View.VISIBLE else View.GONE)
                    state.setText(if (state.a!!.p() == state.a!!.m().b()) 0 else 0)
                }
            }
        }
    }

}
