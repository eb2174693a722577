package app.layer

import android.graphics.Rect
import app.request.RequestInfo
import ly.img.android.lannovo.backend.layer.base.GlLayerBase
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * A GL layer that the user edits on the stage (the brush): [setupLayer] makes its GL objects on the
 * GL thread, [draw] draws it into a requested image, [resize] follows the stage's size.
 */
abstract class EditableGlLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {

    private var isSetup = false

    /** Makes the layer's GL objects; false while it cannot yet (then it is tried again on the next render). */
    abstract fun setupLayer(): Boolean

    abstract fun draw(request: RequestInfo)

    /** The stage's size in screen pixels. */
    abstract fun resize(rect: Rect)

    /** Takes the stage's new transformation. */
    open fun applyShowState(showState: EditorShowState) = Unit

    /** Draws the layer into the image that [request] asks for, setting it up first when needed. */
    fun render(request: RequestInfo) {
        if (!isSetup) isSetup = setupLayer()
        if (isSetup) draw(request)
    }

    /** Asks the stage to render the image and to draw its canvas again. */
    fun requestRefresh() {
        editorShowState.dispatchEvent("EditorShowState.PREVIEW_DIRTY", false)
        invalidateOverlay()
    }

    override fun onSizeChanged(width: Int, height: Int) = resize(Rect(0, 0, width, height))

    override fun shouldDraw(): Boolean = shouldShowLayer
}
