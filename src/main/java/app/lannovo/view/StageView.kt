/*
 * Shows the edited image through a GL render and draws Canvas-based layers on top of it. It also
 * turns touches into one of three actions: choosing a layer, editing a layer, or zooming and
 * panning the canvas. attachStateHandler links the view to the shown state and its layers. Once
 * the stage has a size, initOperators builds the RoxOperator that drawFrame renders on each frame.
 * onTouchEvent passes each touch to handleTouch, which chooses one path per event from the canvas
 * lock, the gesture flags kept across events and the touch itself.
 */
package app.lannovo.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.opengl.GLES20
import android.util.AttributeSet
import android.view.MotionEvent
import geometry.CropRect
import geometry.ShowStateTransformation
import glstate.GlState
import glview.GlRenderView
import id.co.velrotro.app.R
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings
import ly.img.android.lannovo.backend.model.state.CanvasSettings
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.calls.RoxOperation
import ly.img.android.lannovo.backend.operator.calls.RoxOperator
import ly.img.android.lannovo.utils.l0_2
import ly.img.android.lannovo.utils.y_2

open class StageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : GlRenderView(context, attrs, 0), RoxOperator.a_2 {

    /**
     * Like the other lazy models, this is looked up once, on first use, from the stateHandler
     * current at that time, so a handler must be attached before it is first read.
     */
    private val editorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }

    override var allowBackgroundRender = false
    /**
     * translateX and translateY hold the pan offset in view pixels. The start fields hold the pan
     * and scale captured when a canvas gesture begins.
     */
    private var translateX = 0f
    private var translateY = 0f
    private var startScale = 0f
    private var startTranslateX = 0f
    private var startTranslateY = 0f
    var roxOperator: RoxOperator? = null

    private var canvasGestureActive = false
    private var layerGestureActive = false
    private var layerTouchHandled = false
    private val layerListSettings: LayerListSettings by lazy {
        stateHandler.getStateModel(LayerListSettings::class.java)
    }
    private val transformSettings: TransformSettings by lazy {
        stateHandler.getStateModel(TransformSettings::class.java)
    }
    private val canvasSettings: CanvasSettings by lazy {
        stateHandler.getStateModel(CanvasSettings::class.java)
    }
    var currentTempMovableLayer: AbsLayerSettings? = null
    var backgroundColor = floatArrayOf(0f, 0f, 0f, 1f)

    /**
     * Float.MIN_VALUE means "not set yet", so onSizeChanged stores the ratio from the first size
     * only.
     */
    private var aspectRatio = Float.MIN_VALUE
    /**
     * The zoom factor on top of the fitted size, kept between 1 and 30 by handleTouch.
     */
    private var scale = 1f
    /**
     * These two arrays are filled and reused on every pan or zoom step instead of being allocated
     * each time.
     */
    private val center = FloatArray(2)
    private val offset = FloatArray(2)
    var uiSafeTransformation: ShowStateTransformation = ShowStateTransformation.create()
    var glSafeTransformation: ShowStateTransformation = ShowStateTransformation.create()
    var stage = Rect()

    init {
        id = R.id.glGroundView
    }

    /**
     * The operator calls this through RoxOperator.a_2 once initOperators has stored this view in
     * its s field.
     */
    final override fun a() {
        refresh(false)
    }

    final override fun initOperators(): Boolean {

        // Returns false and builds nothing until the stage has a positive width and height and
        // showState.o() is wider than 1 pixel.
        return if (stage.width() > 0 && stage.height() > 0 &&
            showState.o().width() > 1
        ) {
             RoxOperator(stateHandler, false).apply {
                // Two operation stacks are loaded from resource arrays; the second is passed true
                // in b and the first false.
                b(y_2.c(RoxOperation::class.java, R.array.imgly_operator_stack), false)
                b(y_2.c(RoxOperation::class.java, R.array.imgly_operator_export_stack), true)
                s = this@StageView
                roxOperator = this
            }
             true
        } else {
             false
        }
    }

    final override fun attachStateHandler(stateHandler: StateHandler) {
        super.attachStateHandler(stateHandler)
        val showState = showState
        // A WeakReference lets showState reach the view without keeping it alive once the view is
        // no longer referenced elsewhere.
        showState.R = WeakReference(this)

        // The matrix from H() is handed back with recycle() once set has read it.
        val matrix = showState.H()
        uiSafeTransformation.set(matrix)
        matrix.recycle()
        backgroundColor = stateHandler.getStateModel(LayerListSettings::class.java).R

        val layerListSettings = layerListSettings

        // Every walk over O in this class is bracketed by D() and P(), with P() in a finally block
        // so that it runs even when a layer throws.
        layerListSettings.D()
        try {
            for (layerSetting in layerListSettings.O) {
                layerSetting.J().attachToUI()
            }
        } finally {
            layerListSettings.P()
        }

        updateLayerSizes()

        refresh(false)
    }

    /**
     * Any two views of the same runtime class compare equal, and hashCode matches this by hashing
     * the class.
     */
    final override fun equals(other: Any?): Boolean = other != null && javaClass == other.javaClass

    final override fun hashCode(): Int = javaClass.hashCode()

    final override fun invalidate() {
         super.invalidate()
    }

    final override fun detachStateHandler(stateHandler: StateHandler) {
        super.detachStateHandler(stateHandler)
        val layerListSettings = layerListSettings
        layerListSettings.D()
        try {
            for (layerSetting in layerListSettings.O) {
                layerSetting.J().detachFromUI()
            }
        } finally {
            layerListSettings.P()
        }

         // After the operator is released it is cleared, so drawFrame renders nothing until
         // initOperators runs again.
         roxOperator?.onRelease()
        roxOperator = null
        showState.R = WeakReference<StageView?>(null)
    }

    final override fun postInvalidate() {
        super.postInvalidate()
    }

    final override fun drawFrame() {

        // GL state is reset on every frame because other code sharing the context may have changed
        // it.
        GLES20.glDisable(GLES20.GL_BLEND)
        GLES20.glDisable(GLES20.GL_DITHER)
        GLES20.glDisable(GLES20.GL_CULL_FACE)
        GLES20.glDisable(GLES20.GL_SAMPLE_COVERAGE)
        GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL)
        GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST)
        GlState.setClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3])

        // The GL side uses glSafeTransformation, which is refreshed from uiSafeTransformation at
        // the start of every frame, before rendering.
        glSafeTransformation.set(uiSafeTransformation)

        // Background rendering is allowed only while editorSaveState.C holds. Once it is dropped,
        // the flag stays false until something sets it again.
        if (allowBackgroundRender && !editorSaveState.C) {
            allowBackgroundRender = false
        }

        if (allowBackgroundRender) {
            roxOperator?.render(false)
        } else {
            roxOperator?.render(true)

            val showState = showState
            if (!showState.I) {
                showState.I = true
                showState.dispatchEvent("EditorShowState.PREVIEW_IS_READY", false)
            }

            showState.dispatchEvent("EditorShowState.PREVIEW_RENDERED", false)
        }

    }

    final override fun refresh(force: Boolean) {
        // A refresh is dropped unless the view is ready or editorSaveState.C holds.
        if (isReady || editorSaveState.C) {
            super.refresh(force)
        }
    }

    fun updateLayerSizes() {
        if (isReady) {
            val layerListSettings = layerListSettings
            layerListSettings.D()
            try {
                for (layerSetting in layerListSettings.O) {
                    val layer = layerSetting.J()

                    // Only layers attached by this call are resized.
                    if (layer.attachToUI()) {
                        layer.onSizeChanged(stage.width(), stage.height())
                    }
                }
            } finally {
                layerListSettings.P()
            }
        }
    }

    fun handleTouch(touch: l0_2) {

        // Boolean delegated property of CanvasSettings
        val lockCanvas = canvasSettings.O.g(canvasSettings, CanvasSettings.Q[0]) as Boolean
        // Canvas zoom and pan need an unlocked canvas, showState.y(1) and touch.q() equal to 1.
        // Moving a layer needs no temporary movable layer, showState.y(2) and q() equal to 2.
        val doCanvasZoomPan = !lockCanvas && (showState.y(1) && touch.q() == 1)
        val doLayerMove = currentTempMovableLayer == null && showState.y(2) && touch.q() == 2
        val selectedLayerTouch = showState.y(4) && touch.s()
        val layerDoubleTap = showState.y(8) && l0_2.L

        // A new event is handled in full only when no gesture is running or when it starts or
        // continues a canvas or layer-move gesture. Any other event falls through to the
        // end-of-touch handling at the bottom.
        if (!layerGestureActive && !canvasGestureActive || doLayerMove || doCanvasZoomPan) {
            canvasGestureActive = doCanvasZoomPan
            layerGestureActive = doLayerMove

            if (layerDoubleTap) {
                showState.dispatchEvent("EditorShowState.LAYER_DOUBLE_TAPPED", false)
            } else if (selectedLayerTouch) {
                var layer: AbsLayerSettings? = null

                // A layer that received the previous touch is told its event was cancelled before
                // selection changes.
                if (layerTouchHandled) {
                    layerTouchHandled = false
                    showState.dispatchEvent("EditorShowState.CANCELED_LAYER_EVENT", false)
                }

                val layerListSettings: LayerListSettings = layerListSettings
                layerListSettings.D()
                try {
                    // topmost selectable layer under the touch
                    val list = layerListSettings.O
                    for (i in list.size - 1 downTo 0) {
                        val layerSetting = list[i]
                        val ch = layerSetting.J()

                        if (ch.isSelectable() && ch.containsPoint(touch)) {
                            layer = layerSetting
                            break
                        }
                    }
                } finally {
                    layerListSettings.P()
                }
                val selectedLayer = layer
                // S is called with the result even when nothing was hit, in which case it receives
                // null.
                layerListSettings.S(selectedLayer)
            } else if (!doCanvasZoomPan && !doLayerMove) {
                if (touch.d) {
                    showState.dispatchEvent("EditorShowState.LAYER_TOUCH_START", false)
                }

                // The layer from Q gets the touch; when Q is null, the layer from P gets it
                // instead.
                var selectedLayer = layerListSettings.Q
                if (selectedLayer == null) {
                    selectedLayer = layerListSettings.P
                }

                val settings = selectedLayer?.J()

                if (settings != null) {
                    layerTouchHandled = true
                    settings.onTouch(touch)
                } else if (lockCanvas && (touch.d || currentTempMovableLayer != null)) {
                    var movableLayer = currentTempMovableLayer

                    if (movableLayer == null) {
                        var newSettings: AbsLayerSettings? = null
                        layerListSettings.D()
                        try {
                            val list = layerListSettings.O
                            for (i in list.size - 1 downTo 0) {
                                val layerSetting = list[i]
                                val layer = layerSetting.J()

                                if (layer.isSelectable() && layer.containsPoint(touch)) {
                                    newSettings = layerSetting
                                    break
                                }
                            }
                        } finally {
                            layerListSettings.P()
                        }
                        movableLayer = newSettings
                    }
                    if (movableLayer != null) {
                        currentTempMovableLayer = movableLayer
                        // R is true only while that layer handles this touch.
                        movableLayer.R = true
                        layerTouchHandled = true
                        movableLayer.J().onTouch(touch)
                        movableLayer.R = false
                    }
                }

                // A gesture that moved a temporary layer ends with a history entry for
                // LayerListSettings. The temporary layer is then cleared for the next gesture.
                if (touch.u()) {
                    val histroy = currentTempMovableLayer
                    if (histroy != null) {
                        stateHandler.getStateModel(HistoryState::class.java).updateHistory(0, listOf(LayerListSettings::class.java))
                    }

                    currentTempMovableLayer = null

                    showState.dispatchEvent("EditorShowState.LAYER_TOUCH_END", false)
                }

            } else {
                if (layerTouchHandled) {
                    layerTouchHandled = false
                    showState.dispatchEvent("EditorShowState.CANCELED_LAYER_EVENT", false)
                }

                // At touch.d only the start values are stored. Every later event computes the new
                // scale and pan from those start values rather than from the previous step.
                if (touch.d) {
                    startTranslateX = translateX
                    startTranslateY = translateY
                    startScale = scale
                } else {
                    val startState = touch.w()
                    val endState = touch.C.w()
                    val showState = showState
                    val viewRect = CropRect.obtain().apply {
                        // The visible area is showState.M, with its bottom cut to S when S is
                        // positive, and then moved to the origin.
                        val bounds = showState.M
                        set(bounds)
                        val maxBottom = showState.S
                        if (maxBottom > 0) {
                            setBottom(min(bounds.bottom, maxBottom).toFloat())
                        }
                        offsetTo(0f, 0f)
                    }
                    val cropRect = transformSettings.obtainCurrentCropRect()

                    // For example, a start scale of 2 with endState.D of 20 gives 40, which is
                    // clamped to 30.
                    scale = (startScale * endState.D).coerceIn(1f, 30f)

                    // For a view of 1000×800 and a crop of 2000×1000, the ratios are 0.5 and 0.8,
                    // so the fitted factor is 0.5. At scale 2 it becomes 1.0, which gives a
                    // half-overflow of 500 across and 100 down, so translateX stays within ±500.
                    val widthRatio: Float = viewRect.width() / cropRect.width()
                    val heightRatio: Float = viewRect.height() / cropRect.height()
                    var scaleMin = min(widthRatio, heightRatio)
                    // The 0.001 floor keeps the factor positive even when the crop is far larger
                    // than the view.
                    scaleMin = max(0.001f, scaleMin)
                    scaleMin *= scale
                    val halfWidth = max((cropRect.width() * scaleMin - viewRect.width()) / 2f, 0f)
                    val halfHeight = max((cropRect.height() * scaleMin - viewRect.height()) / 2f, 0f)
                    translateX = (startTranslateX - endState.s).coerceIn(-halfWidth, halfWidth)
                    translateY = (startTranslateY - endState.C).coerceIn(-halfHeight, halfHeight)

                    center[0] = cropRect.centerX()
                    center[1] = cropRect.centerY()
                    // Subtracting the pan from the view centre moves the image opposite to
                    // translateX and translateY.
                    offset[0] = viewRect.centerX() - translateX
                    offset[1] = viewRect.centerY() - translateY

                    showState.J(scaleMin, center, offset)
                    startState.recycle()
                    cropRect.recycle()
                    viewRect.recycle()
                }
            }

            // The end of a handled touch clears every gesture flag, so the next event starts
            // fresh.
            if (touch.u()) {
                layerTouchHandled = false
                canvasGestureActive = false
                layerGestureActive = false
            }
            return
        }

        // This runs when a gesture is active and the event neither continues it nor starts
        // another. Only touch.u() matters here; it cancels any layer touch and ends the gesture.
        if (touch.u()) {
            if (layerTouchHandled) {
                layerTouchHandled = false
                showState.dispatchEvent("EditorShowState.CANCELED_LAYER_EVENT", false)
            }
            showState.dispatchEvent("EditorShowState.LAYER_TOUCH_END", false)
            canvasGestureActive = false
            layerGestureActive = false
        }

    }

    fun resetZoom() {
        // Acts only while showState.O is below 1.01. It fits the cached crop rectangle of
        // showState.C's settings through m, passing p() and true.
        if (showState.O < 1.01f) {
            val showState = showState
            val transformSettings = showState.C.value
            val viewRect = CropRect.obtain()
            transformSettings.fillCachedCropRect(viewRect)

            showState.m(viewRect, showState.p(), true)

            viewRect.recycle()
        }
     }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val showState = showState

        // Until showState has both H and I, the background is painted from LayerListSettings.R.
        // Each component from 0 to 1 is scaled to 0–255 and rounded, so 0.5 becomes 128.
        if (!showState.H || !showState.I) {
            val settings = stateHandler.getStateModel(LayerListSettings::class.java)
            canvas.drawColor(
                Color.argb(
                    Math.round(255f * settings.R[3]),
                    Math.round(255f * settings.R[0]),
                    Math.round(255f * settings.R[1]),
                    Math.round(255f * settings.R[2]),
                ),
            )
        }

        val layerListSettings = layerListSettings
        layerListSettings.D()
        try {
            // Layers draw in list order, so later layers paint over earlier ones. Hit tests in
            // handleTouch walk the list in reverse for the same reason. Only layers whose P is a
            // CanvasDrawable with shouldDraw() true are drawn.
            var layerSetting: AbsLayerSettings
            var i = 0
            val length = layerListSettings.O.size
            while (i < length) {
                layerSetting = layerListSettings.O[i]
                val canvasDrawable = layerSetting.P as? CanvasDrawable
                if (canvasDrawable != null && canvasDrawable.shouldDraw()) {
                    canvasDrawable.draw(canvas)
                }
                i++
            }
        } finally {
            layerListSettings.P()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero height gives an infinite or NaN ratio, because this is float division.
        aspectRatio = if (aspectRatio == Float.MIN_VALUE) w.toFloat() / h.toFloat() else aspectRatio
        // Unlike updateLayerSizes, this resizes every layer, whether or not it was attached.
        stage.set(0, 0, w, h)

        val layerListSettings = layerListSettings
        layerListSettings.D()
        try {
            for (layerSetting in layerListSettings.O) {
                layerSetting.J().onSizeChanged(stage.width(), stage.height())
            }
        } finally {
            layerListSettings.P()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // The touch is built against a copy of uiSafeTransformation, and the copy is recycled
        // before handling.
        val transformCopy = uiSafeTransformation.v()
        val touch = l0_2.v(event, transformCopy, false)
        transformCopy.recycle()
        try {
            handleTouch(touch)
        } finally {
            // The touch is recycled even when handleTouch throws. Because true is always returned,
            // this view consumes every event.
            touch.recycle()
        }
        return true
    }

    /** The frames a second of the video shown, 0 for an image. */
    @set:JvmName("frameRateValue")
    var frameRate: Float = 0f

    /**
     * The property setter is renamed to frameRateValue on the JVM, which frees the name
     * setFrameRate for this function; both store the same field.
     */
    fun setFrameRate(rate: Float) {
        frameRate = rate
    }

    /** Set when the image's size changed and the stage is still to follow it. */
    @Volatile
    var sizeChanged = false

    /** Follows a change of the image's size (at once with [force]): layers resized, image fitted, frame redrawn. */
    fun updateSize(force: Boolean) {
        // The flag is cleared before the work, so a change flagged during the update is caught by
        // the next call. Layers are resized before the zoom is reset, and the forced refresh comes
        // last.
        if (!sizeChanged && !force) return
        sizeChanged = false
        updateLayerSizes()
        resetZoom()
        refresh(true)
    }

    /** The background colour as red, green, blue and alpha from 0 to 1 ([backgroundColor]). */
    var backgroundColorComponents: FloatArray
        get() = backgroundColor
        set(value) {
            // drawFrame uses the new colour on its next frame. The plain background painted in
            // onDraw comes from LayerListSettings.R instead.
            backgroundColor = value
        }
}
