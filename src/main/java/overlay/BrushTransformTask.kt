package overlay

import app.overlay.BrushRenderer
import app.playback.StateManager
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.utils.ThreadUtils

/** The stage's transformation changed: the brush layer [renderer] takes the new one. */
class BrushTransformTask(private val renderer: BrushRenderer, private val stateManager: StateManager) :
    ThreadUtils.MainThreadRunnable() {
    override fun run() {
        renderer.applyShowState(stateManager.getStateModel(EditorShowState::class.java))
    }
}
