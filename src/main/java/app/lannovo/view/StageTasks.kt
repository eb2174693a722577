package app.lannovo.view

import android.view.View
import app.playback.StateManager
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.utils.ThreadUtils

/** The stage's overlay (its layers drawn over the image) is stale: the view draws anew. */
class StageOverlayInvalidTask(private val stageView: StageView) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        stageView.invalidate()
    }
}

/** The show state's transformation changed: the stage takes it over and draws anew. */
class StageTransformTask(private val stageView: StageView, private val state: StateManager) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        val matrix = state.getState(EditorShowState::class.java).H()
        stageView.uiSafeTransformation.set(matrix)
        matrix.recycle()
        stageView.invalidate()
    }
}

/** The controls that overlap the stage changed: the image is fitted into the free area again. */
class StageOverlapTask(private val stageView: StageView) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        stageView.resetZoom()
    }
}

/** The first preview frame is rendered: the stage shows. */
class StagePreviewReadyTask(private val stageView: StageView) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        stageView.visibility = View.VISIBLE
        stageView.invalidate()
    }
}
