package overlay

import app.overlay.TextLayer
import app.playback.StateManager
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.utils.ThreadUtils

/** The stage's transformation changed: the text layer [layer] takes the new one. */
class TextLayerTransformTask(private val layer: TextLayer, private val stateManager: StateManager) :
    ThreadUtils.MainThreadRunnable() {
    override fun run() {
        layer.applyShowState(stateManager.getState(EditorShowState::class.java))
    }
}
