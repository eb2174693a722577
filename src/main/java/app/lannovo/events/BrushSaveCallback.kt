package app.lannovo.events

import app.playback.StateManager
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.BrushToolPanel
import ly.img.android.lannovo.ui.panels.ColorOptionToolPanel

/**
 * The brush panel's save step, which the state events schedule shortly after a stroke ends: the
 * brush panel ([optData]) writes its state into the history while it, or its colour option, is
 * the open tool.
 */
object BrushSaveCallback : StateManager.StateCallback {
    override fun invoke(stateManager: StateManager, optData: Any?) {
        val panel = optData as BrushToolPanel
        val openPanel = stateManager.getState(UiStateMenu::class.java).currentItem.d
        if (openPanel === panel.javaClass || openPanel === ColorOptionToolPanel::class.java) {
            panel.saveLocalState()
        }
    }
}
