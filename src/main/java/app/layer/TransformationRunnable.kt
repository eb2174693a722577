package app.layer

import app.overlay.BaseGlLayer
import app.playback.StateManager
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.utils.ThreadUtils

/** The stage's transformation changed: [layer] takes over the show state and draws anew (on the main thread). */
class TransformationRunnable(private val layer: BaseGlLayer, private val state: StateManager) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        layer.applyShowState(state.getState(EditorShowState::class.java))
        layer.requestRefresh()
    }
}
