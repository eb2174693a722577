package app.overlay

import android.app.Activity
import android.graphics.Rect
import app.request.RequestInfo
import geometry.ShowStateTransformation
import ly.img.android.lannovo.backend.layer.base.GlLayerBase
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.l0_2

/**
 * A GL layer of the stage as the text layer names its steps: [setupLayer] makes its GL state,
 * [renderLayer] draws it into a requested image, [draw] draws its UI on the stage's canvas, and it
 * follows the stage's size ([onBoundsChanged]), transformation ([showStateSnapshot]) and touches
 * ([onRender]).
 */
abstract class BaseGlLayer(stateHandler: StateHandler, val layerSettings: AbsLayerSettings) : GlLayerBase(stateHandler) {

    /** The stage's transformation as the layer last took it. */
    var showStateSnapshot = ShowStateTransformation()

    /** Screen pixels per dp. */
    val uiDensity: Float
        get() = density

    /** Whether the layer renders without a stage (an export in the background), decided on first use. */
    val lazySetup: Lazy<Boolean> = lazy { stateHandler.context !is Activity }

    /** Makes the layer's GL state; false while the layer has nothing to set up yet. */
    abstract fun setupLayer(): Boolean

    /** Called once the GL state is made. */
    abstract fun onPrepared()

    abstract fun renderLayer(requestInfo: RequestInfo)

    /** Takes a touch of the stage. */
    abstract fun onRender(requestInfo: l0_2)

    /** The stage's size in screen pixels. */
    abstract fun onBoundsChanged(rect: Rect)

    /** Forgets the rendered content, so that the next render starts anew. */
    abstract fun onReset()

    /** The layer's content changed. */
    abstract fun onInvalidate()

    /** Takes the stage's new transformation. */
    open fun applyShowState(showState: EditorShowState) {
        showStateSnapshot = showState.H()
    }

    /** Asks the stage to render the image and to draw its canvas again. */
    fun requestRefresh() {
        editorShowState.dispatchEvent("EditorShowState.PREVIEW_DIRTY", false)
        invalidateOverlay()
    }

    override fun onSizeChanged(width: Int, height: Int) = onBoundsChanged(Rect(0, 0, width, height))

    override fun onTouch(touch: l0_2) = onRender(touch)

    override fun shouldDraw(): Boolean = shouldShowLayer
}
