package app.overlay

import android.graphics.Canvas
import android.graphics.Rect
import app.request.RequestInfo
import geometry.ShowStateTransformation
import ly.img.android.lannovo.backend.layer.base.GlLayerBase
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.l0_2

/**
 * A layer of the editor's stage that draws the content of its [settings] with GL into the rendered
 * image ([onRender], once [prepare] has made its GL objects) and, while it is edited, its handles
 * on the stage's canvas ([onDraw]); the stage's touches move it ([onTransformEvent]).
 */
abstract class LayerRenderer(stateHandler: StateHandler, val settings: AbsLayerSettings) : GlLayerBase(stateHandler) {

    /** Whether the layer takes part in rendering. */
    var enabled = false

    val showState: EditorShowState
        get() = editorShowState

    /** The stage's current transformation of the image onto the screen. */
    val transformation: ShowStateTransformation
        get() = showState.H()

    /** Screen pixels per dp, the unit of handle sizes and touch slop. */
    val viewScale: Float
        get() = density

    /** Makes the layer's GL objects on the GL thread; true if a render was requested with them. */
    abstract fun prepare(): Boolean

    /** Forgets the rendered content, so that the next render starts anew. */
    abstract fun reset()

    /** Gives back what the layer holds outside its GL objects. */
    abstract fun release()

    /** Draws the layer into the image that [info] requests. */
    abstract fun onRender(info: RequestInfo)

    /** The stage's size in screen pixels. */
    abstract fun setBounds(rect: Rect)

    /** The layer joins the stage and is shown. */
    open fun attach() = show()

    /** The layer leaves the stage and is hidden. */
    open fun detach() = hide()

    /** Takes a touch of the stage; a layer that cannot be moved leaves it. */
    open fun onTransformEvent(e: l0_2) = Unit

    /** Draws on the stage's canvas; the layer itself has nothing there, its handles are its subclasses'. */
    open fun onDraw(canvas: Canvas) = Unit

    /** Asks the stage to render the image and to draw its canvas again. */
    fun invalidate() {
        showState.dispatchEvent("EditorShowState.PREVIEW_DIRTY", false)
        invalidateOverlay()
    }

    override fun onSizeChanged(width: Int, height: Int) = setBounds(Rect(0, 0, width, height))

    override fun onTouch(touch: l0_2) = onTransformEvent(touch)

    override fun draw(canvas: Canvas) = onDraw(canvas)

    override fun shouldDraw(): Boolean = enabled && visible
}
