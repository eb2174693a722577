package app.overlay

import app.playback.StateManager
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.utils.ThreadUtils

/** The stage's transformation changed: the crop frame [shape] follows it (on the main thread). */
class ShapeTransformTask(private val shape: ShapeSettings, private val state: StateManager) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        shape.updateTransformation(state.getState(EditorShowState::class.java))
    }
}
