package ly.img.android.lannovo.ui.panels

import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * The overlay tool ("imgly_tool_overlay"). Its panel is not part of this tree: the class is named so that the main
 * menu's module check finds it, and it is abstract, so the editor cannot open an empty tool
 * (UiStateMenu lists only the tools it has).
 */
abstract class OverlayToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
