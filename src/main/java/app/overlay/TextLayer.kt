/*
 * Draws an editable text sticker as an OpenGL layer and handles the gestures that move, rotate and
 * resize it. paintHolder lays out the text, drawText paints it into a canvas-backed GL texture,
 * and renderLayer draws that texture through the sticker program together with an outside-range
 * rect. There are two render paths. In preview mode a background task (renderTask) re-rasterises
 * the text at a clamped size once the on-screen bounds drift far enough, while a full render draws
 * the text directly at region resolution. Gestures arrive through onRender, which snaps position
 * and rotation through SnapHelper and writes the new placement back into TextLayerSettings.
 * Settings events then call refreshLayout to remeasure the text. The flags renderInProgress and
 * renderPending merge overlapping refreshes, and isLayoutReady blocks all of this until
 * onBoundsChanged has run.
 */
package app.overlay

import geometry.ShowStateTransformation
import geometry.CropRect
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.opengl.GLES20
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import app.gl.GlRect as GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.lannovo.backend.layer.base.GlLayerBase
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import app.program.StickerProgram as GlProgramStickerDraw
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.c0_2
import ly.img.android.lannovo.utils.l0_2
import ly.img.android.lannovo.utils.m0_2
import ly.img.android.lannovo.backend.model.config.TextStickerConfig
import app.snap.SnapHelper
import app.state.events.StateEventListener
import app.request.RequestInfo
import app.handle.CornerHandle
import app.handle.RotationHandles
import app.math.SnapMath

/**
 * Listens to its own TextLayerSettings through onEvent and is hooked to them in onAttachedToUI and
 * onDetachedFromUI.
 */
@SuppressLint("ViewConstructor")
class TextLayer(
    stateHandler: StateHandler,
    private val settings: TextLayerSettings,
) : BaseGlLayer(stateHandler, settings), StateEventListener {

    /**
     * Fixed tuning values: the first group is handed to SnapHelper, and the texture limits are
     * used by the size check.
     */
    private companion object {
        const val ENABLED = true

        /**
         * Opaque dark grey in the 0..1 range (24/255 ≈ 0.094 per channel), uploaded as
         * u_outsideLineColor in renderLayer.
         */
        val BACKGROUND_COLOR = floatArrayOf(
            24f / 255,
            24f / 255,
            24f / 255,
            1f,
        )

        const val DEFAULT_LINE_WIDTH = 10f
        const val DEFAULT_SMOOTHNESS = 0.05f
        const val DEFAULT_FEATHER = 0.05f
        const val DEFAULT_OFFSET = 0.05f
        const val DEFAULT_SCALE_STEP = 0.05f
        const val USE_ROTATION_SNAP = true
        const val USE_TRANSLATION_SNAP = true
        /**
         * Nine angles, the multiples of 45 from 0 through 360 inclusive, handed to SnapHelper with
         * the snap switches.
         */
        val SNAP_ANGLES = floatArrayOf(
            0f,
            1f * 45f,
            2f * 45f,
            3f * 45f,
            4f * 45f,
            5f * 45f,
            6f * 45f,
            7f * 45f,
            8f * 45f,
        )

        /**
         * Texture edge limits in pixels. updateTextureSize clamps the measured bounds into
         * 128..2048 and also uses MIN_TEXTURE_SIZE as the change threshold before it re-renders.
         */
        const val MIN_TEXTURE_SIZE = 128
        const val MAX_TEXTURE_SIZE = 2048
    }

    /**
     * Resolved on first access through stateHandler rather than at construction.
     */
    private val transformState = lazy { this.stateHandler.getStateModel(TransformSettings::class.java) }
    private val loadState = lazy { this.stateHandler.getStateModel(LoadState::class.java) }

    /**
     * Held for the layer's lifetime and refilled by U(...) in onRender and applyAutoWidth, so they
     * are never recycled, unlike the rects taken from m0_2.U.n().
     */
    private val measuredRect = m0_2(0)
    private val cachedRect = m0_2(0)
    private val tempRect = m0_2(0)

    /**
     * Position captured on the first event of a handle drag; it is passed to requestInfo.C.z again
     * on every later event of that gesture.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Set on the first event of a gesture in onRender (requestInfo.d is true) and read on later
     * events to choose between the resize branch and the move branch.
     */
    private var hasTransformedPath = false
    private var hasPathLayout = false
    private var isLayoutReady = false
    private var isTextureReady = false
    /**
     * renderInProgress is set by refreshLayout and cleared when renderTask finishes or when no new
     * raster is needed. renderPending records a refresh that arrived in between, and
     * postRenderTask replays it once. Both are volatile because renderTask can run off the main
     * thread.
     */
    @Volatile private var renderPending = false
    @Volatile private var renderInProgress = false
    /**
     * Set by onBoundsChanged so layerState recomputes on its next access; the reset block clears
     * it again.
     */
    private var forceRedraw = true
    /**
     * The first block yields true while forceRedraw is set or it.b() holds. The second block
     * clears forceRedraw and returns LoadState's image size, whose a and b fields every U(...)
     * call in this class receives.
     */
    private val layerStateLazy = c0_2(
        {
            forceRedraw || it.b()
        },
        resetValue = {
            forceRedraw = false
            loadState.value.getImageSize()
        },
    )
    private val layerState by layerStateLazy

    /**
     * textureSize is the size last chosen for the preview texture, where zero means none.
     * pendingSize carries the same values to renderTask, which reads them under renderLock.
     */
    private val pendingSize = intArrayOf(0, 0)
    private val textureSize = intArrayOf(0, 0)

    /**
     * Shared by measuring and drawing: b is the Paint, and c caches its font metrics and is reset
     * to null whenever the paint changes so that the next reader refetches them.
     */
    private val paintHolder = m10.c_2()
    private val boxPaint = Paint()
    private val handles = RotationHandles()
    private val effectRenderer = SnapHelper(
        DEFAULT_LINE_WIDTH,
        DEFAULT_FEATHER,
        DEFAULT_SMOOTHNESS,
        DEFAULT_OFFSET,
        DEFAULT_SCALE_STEP,
        USE_TRANSLATION_SNAP,
        USE_ROTATION_SNAP,
        SNAP_ANGLES,
        stateHandler,
    )

    /**
     * GL objects are created lazily through SetupInit. The texture starts at 1x1 with linear
     * filtering and edge clamping, and l(width, height) sizes it before each draw.
     */
    private val canvasTextureHolder = GlLayerBase.SetupInit {
        GlCanvasTexture(1, 1).also {
            it.i(
                GLES20.GL_LINEAR,
                GLES20.GL_LINEAR,
                GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_CLAMP_TO_EDGE,
            )
        }
    }
    private val glTexture by canvasTextureHolder
    private val layerRectHolder = GlLayerBase.SetupInit { GlLayerRect() }
    private val glLayerRect by layerRectHolder
    private val programHolder = GlLayerBase.SetupInit { GlProgramStickerDraw() }
    private val glProgramSticker by programHolder

    /**
     * Synchronized because both renderTask's thread and renderLayer call it. The canvas is shifted
     * by the negative box origin so the layout box starts at 0,0, the box is filled with
     * setting.d, and the text is drawn in setting.c. The canvas state is restored even if drawing
     * throws.
     */
    @Synchronized
    internal fun drawText(canvas: Canvas, setting: TextStickerConfig, layout: m10.c_2.b_2) {
        val paint = layout.g
        boxPaint.color = setting.d
        val boxRect = layout.b()
        canvas.save()
        try {
            canvas.translate(-boxRect.left, -boxRect.top)
            canvas.drawRect(boxRect, boxPaint)
            boxRect.recycle()

            paint.color = setting.c
            layout.a(canvas, false)
        } finally {
            canvas.restore()
        }
    }

    /**
     * Chooses the preview texture size from the current bounds and starts a raster when there is
     * no texture yet or either side differs by more than 128. Example: with textureSize 400x200
     * and new bounds 520x210, the width differs by 120, so nothing is rendered and
     * renderInProgress is cleared; at 540x210 the difference is 140 and the text is rasterised at
     * 540x210.
     */
    fun updateTextureSize(forced: Boolean) {
        // The early exit also clears renderInProgress, so the next refreshLayout is not held back
        // as pending.
        if ((!forced && visible) || lazySetup.value) {
            renderInProgress = false
            return
        }
        val rect = computeBounds(showStateSnapshot)
        val width = rect.width().roundToInt()
        val height = rect.height().roundToInt()

        if ((forced || !visible) && !lazySetup.value) {
            val newWidth = width.coerceIn(
                MIN_TEXTURE_SIZE,
                MAX_TEXTURE_SIZE,
            )
            val newHeight = height.coerceIn(
                MIN_TEXTURE_SIZE,
                MAX_TEXTURE_SIZE,
            )

            // A zero side marks the texture as absent; setupLayer, refreshLayout, onReset and the
            // full render path zero it to force the next call to render.
            val isNewTexture = textureSize[0] == 0 || textureSize[1] == 0
            val treshold = MIN_TEXTURE_SIZE
            val isNewWidth = treshold < abs(width - textureSize[0])
            val isNewHeight = treshold < abs(height - textureSize[1])
            if (isNewTexture || isNewWidth || isNewHeight) {
                // Both arrays are written before the task starts, so renderTask picks up the new
                // pendingSize.
                textureSize[0] = newWidth
                textureSize[1] = newHeight
                pendingSize[0] = newWidth
                pendingSize[1] = newHeight
                // A forced call rasterises synchronously on the caller's thread, and any other
                // call goes through renderTask.b().
                if (forced) {
                    renderTask.run()
                } else {
                    renderTask.b()
                }
            } else {
                // No raster is needed, so the busy flag is released here instead of by the task.
                renderInProgress = false
            }
        }
        // computeBounds returns a pooled rect, and it is given back on both branches.
        rect.recycle()
    }

    /**
     * Background rasteriser for the preview texture. Its name includes this instance's identity
     * hash, so each layer gets its own task.
     */
    private val renderTask = object : ThreadUtils.g_2(
        "TextRenderer" + System.identityHashCode(this@TextLayer) +
                System.identityHashCode(
                    null,
                ),
    ) {
        override fun run() {
            // renderLock keeps two runs of the task from drawing into glTexture at the same time.
            renderLock.withLock {
                try {
                    if (visible) {
                        return@withLock
                    }
                    // The layout's box from b() gives the ratio between layout units and texture
                    // pixels used by the scale below.
                    val layout = paintHolder.i
                    layout.c()
                    val paddingRect = layout.b()

                    // Clamped again to 1..2048, so a zeroed pendingSize still gives a usable
                    // texture size.
                    val width = pendingSize[0].coerceIn(
                        1,
                        MAX_TEXTURE_SIZE,
                    )
                    val height = pendingSize[1].coerceIn(
                        1,
                        MAX_TEXTURE_SIZE,
                    )
                    if (width >= 1 && height >= 1) {
                        glTexture.l(width, height)
                        glTexture.n()?.apply {
                            try {
                                // Clears the old contents to transparent before drawing the text.
                                drawColor(0, PorterDuff.Mode.CLEAR)
                                // Maps the layout box onto the whole texture. Example: a 300x100
                                // box in a 600x200 texture gives a scale of 2 on both axes.
                                scale(
                                    width / paddingRect.width(),
                                    height / paddingRect.height(),
                                )
                                drawText(this, settings.B0(), layout)
                            } finally {
                                glTexture.o()
                            }
                        }
                        isTextureReady = true
                    }
                    paddingRect.recycle()
                } finally {
                    // Runs even after the early return for a visible layer, so the busy flag is
                    // always released and any queued refresh is replayed.
                    renderInProgress = false
                    postRenderTask.a()
                }
            }
        }
    }

    private val renderLock = ReentrantLock()

    /**
     * Runs on the main thread after each raster: it asks for a redraw and, if a refresh arrived
     * while the task was busy, runs that refresh once.
     */
    private val postRenderTask = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            requestRefresh()
            if (renderPending) {
                renderPending = false
                refreshLayout(forceSync = false)
            }
        }
    }
    /**
     * Posted by renderLayer so the preview texture size is checked again from the main thread.
     */
    private val updateTask = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            updateTextureSize(forced = false)
        }
    }

    // LAYER SECTION ============================================================================================================ /

    override fun setupLayer(): Boolean {
        // Setup is refused until onBoundsChanged has measured the layout. A successful setup
        // zeroes textureSize so the next size check rasterises from scratch.
        if (!isLayoutReady) {
            return false
        }

        renderInProgress = false
        textureSize[0] = 0
        textureSize[1] = 0

        return true
    }

    override fun applyShowState(showState: EditorShowState) {
        super.applyShowState(showState)
    }

    /**
     * Uses a forced refresh so the texture is rebuilt synchronously instead of by the background
     * task.
     */
    override fun onInvalidate() {
        refreshLayout(forceSync = true)
    }

    /**
     * Composites the text into the frame. A preview frame without a texture only schedules
     * updateTask. A preview frame with a texture maps it onto the layer's bounding box. Any other
     * frame rasterises the text directly at region size, using a matrix that maps the layout box
     * onto the transformed bounding box.
     */
    override fun renderLayer(requestInfo: RequestInfo) {
        // Objects obtained below are handed to stack.c.l and stack.p rather than recycled one by
        // one, and every exit path ends with stack.recycle().
        val stack = b10.e_2.d.n()
        // The cached texture is used only after lazy setup; while lazySetup.value is true, even
        // preview requests take the direct path.
        val previewOnly = requestInfo.isPreviewMode && !lazySetup.value
        val region = requestInfo.region

        val boundingBox = computeBounds(requestInfo.transformation)
        stack.c.l(boundingBox)
        stack.p(boundingBox)

        // Without a texture, a preview frame draws nothing and only asks updateTask to build one.
        if (!isTextureReady && previewOnly) {
            updateTask.a()
            stack.recycle()
            return
        }
        // crop is turned into the u_outsideRangeRect values further down.
        val crop = transformState.value.C0(
            requestInfo.transformation,
        )
        stack.c.l(crop)
        stack.p(crop)

        val regionTransform = transformMatrix
        stack.c.l(regionTransform)
        stack.p(regionTransform)
        // The layer placement is applied first and the request's transformation after it, so
        // layer-local points end up in request coordinates.
        regionTransform.postConcat(requestInfo.transformation)

        if (previewOnly) {
            glLayerRect.i(
                boundingBox,
                regionTransform,
                region,
            )
            glLayerRect.h(
                boundingBox,
                regionTransform,
                crop,
            )
            updateTask.a()
        } else {
            paintHolder.i.c()

            glLayerRect.i(
                region,
                null,
                region,
            )
            glLayerRect.h(
                region,
                null,
                crop,
            )
            // Both corner arrays start equal and are then filled by paddingRect.y and
            // boundingBox.y, so setPolyToPoly gets four point pairs.
            val coord1 = floatArrayOf(
                -1f,
                +1f,
                -1f,
                -1f,
                +1f,
                +1f,
                +1f,
                -1f,
            )
            val coord2 = coord1.clone()
            val byteMatrix = b10.j_2.E.o(stack)

            val paddingRect = paintHolder.i.b()
            stack.c.l(paddingRect)
            stack.p(paddingRect)
            // Moves the layout box to 0,0, matching drawText, which also shifts the box origin to
            // 0,0 before drawing.
            paddingRect.offset(-paddingRect.left, -paddingRect.top)

            paddingRect.y(coord1, false)
            boundingBox.y(coord2, false)
            byteMatrix.setPolyToPoly(coord1, 0, coord2, 0, 4)

            // Adds the placement and the request transform, then makes the result relative to the
            // region's corner, because the texture covers only the region.
            byteMatrix.postConcat(regionTransform)
            byteMatrix.postTranslate(-region.left, -region.top)

            // If the words are too small, don't draw.
            if (region.width() > 1f || region.height() > 1f) {
                // This texture now holds region-sized content, so the preview state is zeroed and
                // the next preview frame rebuilds its own texture.
                isTextureReady = false
                textureSize[0] = 0
                textureSize[1] = 0
                glTexture.l(
                    region.width().roundToInt(),
                    region.height().roundToInt(),
                )
                glTexture.n()?.apply {
                    try {
                        drawColor(0, PorterDuff.Mode.CLEAR)
                        setMatrix(byteMatrix)
                        drawText(this, settings.B0(), paintHolder.i)
                    } finally {
                        glTexture.o()
                    }
                } ?: run {
                    // With no canvas from glTexture.n(), the frame is abandoned after the stack is
                    // released.
                    stack.recycle()
                    return
                }
            }
        }
        // Crop centre and size as fractions of the region. Example: a 500x400 crop centred at
        // 300,200 in a 1000x800 region gives 0.3, 0.25, 0.5 and 0.5.
        val imgDestX = crop.centerX().div(
            region.width(),
        )
        val imgDestY = crop.centerY().div(
            region.height(),
        )
        val imgDestScaleX = crop.width().div(
            region.width(),
        )
        val imgDestScaleY = crop.height().div(
            region.height(),
        )
        // Region aspect ratio; a 1000x800 region gives 1.25, which is sent as u_outsideLineAspect.
        val multiplier = region.width().div(
            region.height(),
        )
        // When glTexture.m() is false, the frame ends here and isTextureReady is cleared, so the
        // next preview frame asks for a new texture.
        if (!glTexture.m()) {
            isTextureReady = false
            stack.recycle()
            return
        }
        k00.k_2.h(glProgramSticker, glTexture.g())

        glLayerRect.d(glProgramSticker)
        // Uniform locations are looked up by name once and kept on the program; -1 is treated as
        // not yet fetched.
        if (glProgramSticker.Q == -1) {
            glProgramSticker.Q = glProgramSticker.e("u_image")
        }
        glTexture.c(glProgramSticker.Q, GLES20.GL_TEXTURE0)

        glProgramSticker.k(settings.h0())
        if (glProgramSticker.S == -1) {
            glProgramSticker.S = glProgramSticker.e("u_outsideLineColor")
        }
        GLES20.glUniform4fv(glProgramSticker.S, 1, BACKGROUND_COLOR, 0)
        if (glProgramSticker.O == -1) {
            glProgramSticker.O = glProgramSticker.e("u_outsideLineAspect")
        }
        GLES20.glUniform1f(glProgramSticker.O, multiplier)
        if (glProgramSticker.T == -1) {
            glProgramSticker.T = glProgramSticker.e("u_outsideRangeRect")
        }
        GLES20.glUniform4f(
            glProgramSticker.T, imgDestX,
            imgDestY, imgDestScaleX, imgDestScaleY
        )
        glLayerRect.g()
        glLayerRect.c()
        stack.recycle()
    }

    /**
     * Draws the editing overlay on top of the GL output, only while settings.R() holds. SnapHelper
     * gets the layer rect, the selection rect without and with rotation, and the stage bounds;
     * then the handles are updated and drawn.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (!settings.R()) {
            return
        }
        val stack = b10.e_2.d.n()

        val textRectSave = computeSelectionRect(false)
        stack.c.l(textRectSave)
        stack.p(textRectSave)

        val textRect = computeSelectionRect(true)
        stack.c.l(textRect)
        stack.p(textRect)

        val ownRect = createLayerRect(showStateSnapshot)
        stack.c.l(ownRect)
        stack.p(ownRect)

        val stickerBounds = editorShowState.D()
        stack.c.l(stickerBounds)
        stack.p(stickerBounds)

        effectRenderer.a(
            canvas,
            ownRect,
            textRectSave,
            textRect,
            stickerBounds,
        )
        stack.recycle()

        updateOutline()
        handles.a(canvas)
    }

    override fun onPrepared() {}

    /**
     * Runs when the stage bounds change. It takes a new snapshot, forces layerState to reload, and
     * copies typeface, alignment and config.a into the paint holder. It then either derives the
     * layout width from the stored rect or places the text afresh at the stage centre. Only after
     * this do setupLayer and refreshLayout do any work.
     */
    override fun onBoundsChanged(rect: Rect) {
        showStateSnapshot = editorShowState.H()
        forceRedraw = true
        val config = settings.B0()
        val paint = paintHolder.b
        paint.typeface = config.b?.e()
            ?: Typeface.DEFAULT
        paint.textAlign = config.s
        paintHolder.a_5 = config.a
        paintHolder.c = null
        paintHolder.b = paint
        paintHolder.d(false)

        // The Boolean from settings.X.g for SpriteLayerSettings.j0[3] picks the branch: true keeps
        // the stored placement and only derives the layout width from it.
        val requiresNewBoundingBox =
            settings.X.g(
                settings,
                SpriteLayerSettings.j0[3],
            ) as Boolean
        if (requiresNewBoundingBox) {
            applyFixedWidth()
        } else {
            val stack = b10.e_2.d.n()
            val rectTmp = createLayerRect(showStateSnapshot)
            stack.c.l(rectTmp)
            stack.p(rectTmp)

            // Move rectTmp to the transformed bounds.
            val bound = editorShowState.D()
            stack.c.l(bound)
            stack.p(bound)

            // Centres the rect on the stage bounds with third and fourth values of 0.75 and 0.05
            // of the shorter stage side and rotation 0. For example, 1600x900 bounds give 675 and
            // 45.
            rectTmp.G(
                bound.centerX(),
                bound.centerY(),
                min(bound.width(), bound.height()) * 0.75f,
                min(bound.width(), bound.height()) * 0.05f,
                0.0f,
            )

            // The centre is stored relative to the rect's d and s fields, and the two sizes as
            // multiples of x(), before F0 saves them.
            val globalPosition = rectTmp.z()
            val positionX = globalPosition[0] / rectTmp.d
            val positionY = globalPosition[1] / rectTmp.s

            val height = rectTmp.y() / rectTmp.x()
            val width = rectTmp.E() / rectTmp.x()
            val rotation = rectTmp.D()
            settings.F0(
                positionX.toDouble(),
                positionY.toDouble(),
                height,
                width,
                rotation,
            )
            val transformSettings = transformState.value

            // g0() is called when the transform's v0() differs from the layer's z0() flag, which
            // transformMatrix uses to mirror the layer.
            if (transformSettings.v0() != settings.z0()) {
                settings.g0()
            }
            applyAutoWidth()
            stack.recycle()
        }
        paintHolder.e()
        // Set once the layout has been measured; until then setupLayer returns false and
        // refreshLayout does nothing.
        isLayoutReady = true
        refreshLayout(forceSync = false)
        requestRefresh()
    }

    /**
     * Handles one step of a touch gesture. On the first event (requestInfo.d) it records which
     * handle was hit, captures start values and snaps the current translation and rotation. Later
     * events either resize from a handle or apply the gesture to the placement, snap and clamp it
     * into the stage, and save it with F0. When requestInfo.u() holds, only the snapping state is
     * ended.
     */
    override fun onRender(requestInfo: l0_2) {
        val stack = b10.e_2.d.n()

        if (!layerSettings.S && !layerSettings.R) {
            stack.recycle()
            return
        }
        updateOutline()

        // All three scratch rects are reset to the snapshot and image size. size then receives the
        // stored placement, fithRect collects the new one, and savedCropRect keeps values from the
        // first event for later resize steps.
        val size = cachedRect
        size.U(
            showStateSnapshot,
            layerState.a,
            layerState.b,
        )
        val fithRect = measuredRect
        fithRect.U(
            showStateSnapshot,
            layerState.a,
            layerState.b,
        )
        val savedCropRect = tempRect
        savedCropRect.U(
            showStateSnapshot,
            layerState.a,
            layerState.b,
        )
        val textRect = computeSelectionRect(true)
        stack.c.l(textRect)
        stack.p(textRect)
        val stageRect = b10.b_2.Q(stack)
        editorShowState.w(
            stageRect,
            showStateSnapshot,
        )
        if (requestInfo.d) {
            size.O(
                settings.x0(),
                settings.y0(),
                settings.E0(),
                settings.C0().coerceIn(
                    TextLayerSettings.o0,
                    TextLayerSettings.p0,
                ),
                settings.q0(),
            )

            val renderPathSources = requestInfo.C
            val firstPath = renderPathSources.r()
            val snapPath = handles.w(
                firstPath,
            )

            // A handle of kind RotationHandles.N starts a resize: its position goes into
            // savedCropRect, and savedCropRect's x() is multiplied by the layer's E0().
            if (snapPath != null && snapPath.z == RotationHandles.N) {
                hasTransformedPath = true
                hasPathLayout = true
                val pathRect = m0_2.U.n()
                pathRect.U(handles.h(), 1, 1)
                pathRect.P(
                    snapPath.k()[0],
                    snapPath.k()[1],
                )
                savedCropRect.H(
                    pathRect.r(),
                    pathRect.s(),
                )
                pathRect.recycle()

                val scale =
                    settings.E0().toDouble()
                savedCropRect.R(
                    (savedCropRect.x() * scale).toFloat(),
                )
            } else {
                hasTransformedPath = false
                hasPathLayout =
                    snapPath is CornerHandle
            }
            // While a handle is active, the current position is stored and passed to
            // requestInfo.C.z, as it is again on each later event.
            if (hasPathLayout) {
                lastX = size.r()
                lastY = size.s()
                requestInfo.C.z(lastX, lastY)
            }

            val transformedInfo = requestInfo.C.w()
            stack.c.l(transformedInfo)
            stack.p(transformedInfo)
            val renderIntensity = transformedInfo.b

            // Snap the position, if the renderer allows it.
            var translationX = size.r()
            // Each axis is snapped only when SnapHelper's flag for that axis is set, using a
            // target computed from the stage and the rotated selection rect.
            if (effectRenderer.p) {
                translationX = SnapMath.q(
                    translationX,
                    effectRenderer.h,
                    true,
                    effectRenderer.b(
                        stageRect,
                        textRect,
                    ),
                )
            }
            var translationY = size.s()
            if (effectRenderer.q) {
                translationY = SnapMath.q(
                    translationY,
                    effectRenderer.h,
                    true,
                    effectRenderer.c(
                        stageRect,
                        textRect,
                    ),
                )
            }
            // The angle is first folded into 0..360: -30 becomes 330 and 725 becomes 5. The snap
            // tolerance is SnapMath.g of the gesture value and h, capped at 20.
            var rotationAmount = size.u()
            if (effectRenderer.o) {
                if (rotationAmount < 0f) {
                    rotationAmount += 360f
                }
                rotationAmount = SnapMath.q(
                    rotationAmount % 360f,
                    min(SnapMath.g(renderIntensity, effectRenderer.h), 20f),
                    false,
                    effectRenderer.i,
                )
            }
            size.H(
                translationX,
                translationY,
                rotation = rotationAmount,
            )

            effectRenderer.g()
        } else if (requestInfo.u()) {
            // Abort.
            effectRenderer.g()
        } else {
            if (hasPathLayout) {
                requestInfo.C.z(lastX, lastY)
            }
            // Resize step: the larger of two sizes wins. The first is twice the drag distance from
            // the saved centre plus the saved t() value. The second is one line's font height in
            // layer units, using the same y()/1000 scale as computeBounds.
            if (hasTransformedPath) {
                val transformedInfo = requestInfo.C.w()
                val rectSav = savedCropRect.t()
                val textRadius = SnapMath.r(
                    transformedInfo,
                    savedCropRect.r(),
                    savedCropRect.s(),
                ) * 2f + rectSav
                // Font metrics are read from the cache in paintHolder.c and fetched again only
                // after a paint change has set it to null.
                val fontMetrics = paintHolder.c ?: paintHolder.b.fontMetrics.also {
                    paintHolder.c = it
                }
                val textHeight = fontMetrics.bottom - fontMetrics.top
                val minSize = max(
                    textRadius,
                    size.y() * textHeight / 1000f,
                )
                fithRect.L(minSize)

                // The rect's w() result is stored under TextLayerSettings.n0[1], then BOUNDING_BOX
                // is dispatched and PLACEMENT_INVALID is set to false, the same sequence that
                // applyAutoWidth uses.
                val byteArray = fithRect.w()
                settings.l0.h(settings, TextLayerSettings.n0[1], byteArray)
                settings.dispatchEvent("TextLayerSettings.BOUNDING_BOX", false)
                settings.a("TextLayerSettings.SpriteLayer.PLACEMENT_INVALID", false)
                transformedInfo.recycle()

                applyFixedWidth()
            } else {
                // Move step: fithRect starts from the stored placement. K receives
                // transformedInfo.s and C, both sizes are multiplied by transformedInfo.D, the
                // angle plus transformedInfo.d goes through effectRenderer.d, and the position
                // goes through effectRenderer.e and f.
                fithRect.G(
                    size.r(),
                    size.s(),
                    size.v(),
                    size.p(),
                    size.u(),
                )
                val transformedInfo = requestInfo.C.w()
                stack.c.l(transformedInfo)
                stack.p(transformedInfo)
                fithRect.K(
                    transformedInfo.s,
                    transformedInfo.C,
                )
                fithRect.N(
                    fithRect.v() * transformedInfo.D,
                )
                fithRect.I(
                    fithRect.p() * transformedInfo.D,
                )
                // The last argument is true when more than one pointer is down or a corner or path
                // handle is active.
                fithRect.M(
                    effectRenderer.d(
                        fithRect.u() + transformedInfo.d,
                        transformedInfo.b,
                        requestInfo.q() > 1 || hasPathLayout,
                    ),
                )
                fithRect.J(
                    effectRenderer.e(
                        fithRect.r(),
                        stageRect,
                        textRect,
                    ),
                    effectRenderer.f(
                        fithRect.s(),
                        stageRect,
                        textRect,
                    ),
                )
                // The clamp runs after snapping, so a snap target outside the stage cannot push
                // the centre off it. Example: on a stage 0..1000 wide, a snapped x of 1030 becomes
                // 1000.
                fithRect.J(
                    fithRect.r().coerceIn(stageRect.left, stageRect.right),
                    fithRect.s().coerceIn(stageRect.top, stageRect.bottom),
                )
                val position = fithRect.z()
                val x = position[0] / fithRect.d
                val y = position[1] / fithRect.s
                val h = fithRect.D()
                settings.F0(
                    x.toDouble(),
                    y.toDouble(),
                    fithRect.y() / fithRect.x(),
                    fithRect.E() / fithRect.x(),
                    h,
                )
            }
        }
        requestRefresh()
        stack.recycle()
    }

    /**
     * Hit test: the text bounds, passed through p with ten times uiDensity, are checked by
     * requestInfo.t under the layer placement followed by the snapshot transform.
     */
    override fun containsPoint(requestInfo: l0_2): Boolean {
        val stack = b10.e_2.d.n()
        val rect = computeBounds(showStateSnapshot)
        rect.p(
            uiDensity * 10,
        )
        stack.c.l(rect)
        stack.p(rect)
        val tf = transformMatrix
        tf.postConcat(showStateSnapshot)
        stack.c.l(tf)
        stack.p(tf)
        val contains = requestInfo.t(rect, tf)
        stack.recycle()
        return contains
    }

    /**
     * Each access returns a new pooled matrix, which the caller must recycle. It is built from a
     * rect with no transformation, so it holds only the placement: translate, mirror about the
     * centre when z0() is set, then rotate about the centre.
     */
    private val transformMatrix: ShowStateTransformation
        get() {
            val size = createLayerRect(null)
            val matt = ShowStateTransformation.obtain()
            matt.postTranslate(size.A(), size.B())
            if (settings.z0()) {
                matt.postScale(-1f, 1f, size.A(), size.B())
            }
            matt.postRotate(
                size.D(),
                size.A(),
                size.B(),
            )
            size.recycle()
            return matt
        }

    /**
     * The central refresh. It does nothing before the layout is ready. While a render is running,
     * a non-forced call only sets renderPending. Otherwise it zeroes textureSize so the size check
     * must rasterise, syncs the paint with the settings and picks the width mode: after a font or
     * size change, or when E0() is negative, applyAutoWidth runs; otherwise applyFixedWidth runs.
     */
    private fun refreshLayout(forceSync: Boolean) {
        if (!isLayoutReady) {
            return
        }
        // A forced call skips this check, so onInvalidate can rebuild the texture even while the
        // background task is busy.
        if (renderInProgress && !forceSync) {
            renderPending = true
            return
        }
        renderInProgress = true
        textureSize[0] = 0
        textureSize[1] = 0
        val paint = paintHolder.b
        // Compares against the typeface the settings would produce, with the same Typeface.DEFAULT
        // fallback as onBoundsChanged, so a layer without a font config does not count as changed
        // on every call.
        val typefaceChanged = paint.typeface != settings.B0().b
            ?.e()
            ?: Typeface.DEFAULT
        val sizeChanged = paintHolder.a_5 != settings.B0().a
        paint.textAlign = settings.B0().s
        if (typefaceChanged || sizeChanged) {
            paint.typeface = settings.B0().b
                ?.e()
                ?: Typeface.DEFAULT
            paintHolder.c = null
            paintHolder.d(ENABLED)
            paintHolder.a_5 = settings.B0().a
            paintHolder.d(ENABLED)
            if (ENABLED) {
                applyAutoWidth()
            } else {
                applyFixedWidth()
            }
        } else if (settings.E0() < 0.0) {
            applyAutoWidth()
        } else {
            applyFixedWidth()
        }
        paintHolder.e()
        updateTextureSize(forced = forceSync)
        requestRefresh()
    }

    /**
     * Sets paintHolder.d, the layout width in units of 1000 per y() of the layer rect, to the
     * smaller of paintHolder.a() and the stage width in those units. It then stores the resized
     * rect in the settings. Example: y() 200 gives 0.2 px per unit, so a 900 px stage allows 4500
     * units, an a() of 3000 is kept, and measuredRect.R receives 600.
     */
    private fun applyAutoWidth() {
        val own = createLayerRect(showStateSnapshot)

        measuredRect.U(
            showStateSnapshot,
            layerState.a,
            layerState.b,
        )
        val transformedBounds = editorShowState.D()
        val unitPerPixel = own.y() / 1000f
        val newRectX =
            (transformedBounds.width() / unitPerPixel).roundToInt()
        val originalX = paintHolder.a()
        paintHolder.d = min(originalX, newRectX)

        measuredRect.R(
            paintHolder.d * unitPerPixel,
        )
        transformedBounds.recycle()

        val byteArray = measuredRect.w()

        settings.l0.h(settings, TextLayerSettings.n0[1], byteArray)
        settings.dispatchEvent("TextLayerSettings.BOUNDING_BOX", false)
        settings.a("TextLayerSettings.SpriteLayer.PLACEMENT_INVALID", false)

        own.recycle()
    }

    /**
     * The reverse of applyAutoWidth: the layout width comes from the stored rect as E() * 1000 /
     * y(). Example: E() 600 and y() 200 give 3000.
     */
    private fun applyFixedWidth() {
        val own = createLayerRect(showStateSnapshot)
        val newRectX =
            (own.E() * 1000f / own.y()).roundToInt()
        paintHolder.d = newRectX
        paintHolder.b()
        own.recycle()
    }

    /**
     * Places the on-screen handles: they receive the snapshot transform, the centre A(), B() and
     * rotation D() of a rect built from the stored placement, and the width and height of the
     * computeBounds rect.
     */
    private fun updateOutline() {
        computeBounds(showStateSnapshot)

        val sticker = m0_2.U.n()
        sticker.U(
            showStateSnapshot,
            layerState.a,
            layerState.b,
        )
        sticker.O(
            settings.x0(),
            settings.y0(),
            settings.E0(),
            settings.C0().coerceIn(
                TextLayerSettings.o0,
                TextLayerSettings.p0,
            ),
            settings.q0(),
        )

        val rect = CropRect.obtain()
        val transform = showStateSnapshot
        handles.o = transform
        // The previous p is recycled before transform.v() replaces it, so repeated calls keep only
        // one.
        handles.p?.recycle()
        handles.p = transform?.v()
        handles.b()
        val x = sticker.A()
        val y = sticker.B()
        handles.r(x)
        handles.s(y)
        handles.rotation = sticker.D()
        rect.recycle()

        val textBounds = computeBounds(showStateSnapshot)
        val width = textBounds.width()
        val height = textBounds.height()
        handles.j = width
        handles.k = height
        handles.x(
            handles.l(),
            handles.j(),
        )
        textBounds.recycle()
        sticker.recycle()
    }

    /**
     * Each branch returns a new rect from CropRect.obtain(), which the caller recycles.
     */
    private fun obtainTextBounds(): CropRect {
        val rect: CropRect
        // ThreadUtils.g() picks the source: when it is true, paintHolder.c fills the rect;
        // otherwise the layout's c field is copied in with e0.
        val h = ThreadUtils.g()
        if (h) {
            rect = CropRect.obtain()
            paintHolder.c(rect)
        } else {
            val layout = paintHolder.i
            rect = CropRect.obtain()
            rect.e0(layout.c)
        }
        return rect
    }

    /**
     * Text bounds in the layer's local space, centred on the origin and passed to Y with the
     * factor y()/1000; the caller owns the result. Example: a 400x100 box at 0,0 is shifted by
     * -200 and -50, and with a font height of 50, p receives 10.
     */
    private fun computeBounds(transformation: ShowStateTransformation): CropRect {
        val size = createLayerRect(transformation)
        val scalar = size.y() / 1000f
        val boundingBox = obtainTextBounds()
        boundingBox.offset(
            -boundingBox.right / 2f,
            -boundingBox.bottom / 2f,
        )
        val fontMetrics = paintHolder.c ?: paintHolder.b.fontMetrics.also {
            paintHolder.c = it
        }

        boundingBox.p((fontMetrics.bottom - fontMetrics.top) / 5)

        boundingBox.Y(scalar)
        size.recycle()
        return boundingBox
    }

    /**
     * Like [computeBounds], but centered on the layer position of showStateSnapshot,
     * optionally rotated by the layer rotation.
     */
    private fun computeSelectionRect(useRotation: Boolean): CropRect {
        val size = createLayerRect(showStateSnapshot)
        // The scale factor here comes from p(), not from y() as in computeBounds.
        val scalar = size.p() / 1000f
        val boundingBox = obtainTextBounds()
        boundingBox.offset(
            -boundingBox.right / 2f,
            -boundingBox.bottom / 2f,
        )
        val fontMetrics = paintHolder.c ?: paintHolder.b.fontMetrics.also {
            paintHolder.c = it
        }
        boundingBox.p((fontMetrics.bottom - fontMetrics.top) / 5)

        boundingBox.Y(scalar)

        // Center the rect
        boundingBox.offset(
            -boundingBox.centerX(),
            -boundingBox.centerY(),
        )

        // The rect is placed at the layer centre, mirrored about it when z0() is set, and rotated
        // about it only when useRotation is true.
        val tran = ShowStateTransformation.obtain()
        tran.postTranslate(size.r(), size.s())
        if (settings.z0()) {
            tran.postScale(-1f, 1f, size.r(), size.s())
        }
        if (useRotation) {
            tran.postRotate(
                size.u(),
                size.r(),
                size.s(),
            )
        }
        tran.mapRect(boundingBox)
        tran.recycle()
        size.recycle()

        return boundingBox
    }

    /**
     * Returns a new pooled rect for the stored placement under the given transformation; null is
     * allowed, and transformMatrix passes it. The caller recycles the result.
     */
    private fun createLayerRect(
        transformation: ShowStateTransformation?,
    ): m0_2 {
        val size = m0_2.U.n()
        size.U(
            transformation,
            layerState.a,
            layerState.b,
        )
        val x = settings.x0()
        val y = settings.y0()
        val width = settings.E0()
        // C0() is clamped to TextLayerSettings.o0..p0 before use, as it also is in onRender and
        // updateOutline.
        val rotation = settings.C0().coerceIn(
            TextLayerSettings.o0,
            TextLayerSettings.p0,
        )
        val xKnot = settings.q0()
        size.O(x, y, width, rotation, xKnot)
        return size
    }

    /**
     * Drops the texture size so the next check rasterises again, and clears the busy flag so a
     * later refresh is not parked as pending.
     */
    override fun onReset() {
        renderInProgress = false
        textureSize[0] = 0
        textureSize[1] = 0
        requestRefresh()
    }

    /**
     * Reacts only while visible is false. Placement, colour filter, edit-mode and validity events
     * just redraw, while BOUNDING_BOX, CONFIG and STATE_REVERTED go through refreshLayout. If
     * BOUNDING_BOX arrives while refreshLayout is still running, renderInProgress is already set,
     * so the call only marks renderPending.
     */
    override fun onEvent(event: String) {
        if (!visible) {
            when (event) {
                "TextLayerSettings.SpriteLayer.COLOR_FILTER",
                "TextLayerSettings.SpriteLayer.POSITION",
                "TextLayerSettings.EDIT_MODE",
                "TextLayerSettings.SpriteLayer.PLACEMENT_INVALID" -> {
                    requestRefresh()
                }
                "TextLayerSettings.BOUNDING_BOX" -> {
                    refreshLayout(forceSync = false)
                }
                "TextLayerSettings.CONFIG" -> refreshLayout(forceSync = false)
                "TextLayerSettings.STATE_REVERTED" -> refreshLayout(
                    forceSync = false,
                )
            }
        }
    }
    /**
     * Passes this layer to settings.d.q under the settings' monitor unless the settings are
     * frozen; onDetachedFromUI passes it to settings.l.
     */
    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        synchronized(settings) {
            if (!settings.isFrozen()) {
                settings.d.q(this)
            }
        }
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.l(this)
    }

    init {
        // Loads the typeface off the main thread, then refreshes the layout.
        val fontLoadTask: ThreadUtils.m_2 = object : ThreadUtils.h_2(
            "FontLoader_" + System.identityHashCode(this@TextLayer)
                    + System.identityHashCode(null),
        ) {
            override fun run() {
                settings.B0().b!!.d()
                object : ThreadUtils.MainThreadRunnable() {
                    override fun run() {
                        refreshLayout(forceSync = false)
                    }
                }.a()
            }
        }
        // The font task's refreshLayout does nothing until isLayoutReady is set, so a font that
        // loads before onBoundsChanged only leads to a no-op.
        ready = true
        fontLoadTask.b()
        Paint().setFilterBitmap(true)
    }

    /** Takes the stage's new transformation ([applyShowState] under the name the state events call). */
    fun updateTransformation(showState: EditorShowState) = applyShowState(showState)

    /** The layer's settings as a sprite (its place, rotation and mirroring), which the state events flip. */
    val spriteSettings: SpriteLayerSettings
        get() = settings
}
