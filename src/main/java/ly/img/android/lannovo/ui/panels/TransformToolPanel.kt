package ly.img.android.lannovo.ui.panels

import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * The transform tool ("imgly_tool_transform"). Its panel is not part of this tree: the class is named so that the main
 * menu's module check finds it, and it is abstract, so the editor cannot open an empty tool
 * (UiStateMenu lists only the tools it has).
 */
abstract class TransformToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

    /** Shows the panel again after the image was flipped. */
    abstract fun refreshPanel()

    /** Shows the aspect options again after the crop aspect changed. */
    abstract fun refreshOptions()
}
