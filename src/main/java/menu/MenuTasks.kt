package menu

import app.playback.StateManager
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.utils.ThreadUtils

/** A new source is loaded: every open tool of [menu] is left, so the editor starts from its first tool again. */
class MenuSourceTask(private val menu: UiStateMenu) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        menu.close()
    }
}

/** A layer was selected: [menu] opens the tool that edits it (a layer without a tool opens none). */
class MenuSelectionTask(private val menu: UiStateMenu, private val stateManager: StateManager) :
    ThreadUtils.MainThreadRunnable() {
    override fun run() {
        val toolId = stateManager.getStateModel(LayerListSettings::class.java).P?.getToolId() ?: return
        menu.openTool(toolId)
    }
}
