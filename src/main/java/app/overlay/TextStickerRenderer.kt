/*
 * Draws a text layer on the editor's GL stage: a TextRenderer lays out the text and draws it into
 * a canvas-backed texture, and onRender draws that texture through a sticker program, with an
 * optional pass that fills the area around the text with a background color. Renders go through
 * scheduleRender, which runs the RenderTask either on the caller's thread or by handing it to the
 * task, and sizes the texture from the layer's area on screen. onTransformEvent turns stage
 * gestures into position, size and rotation values written back to the layer settings, snapping
 * them to guides and fixed angles, while onDraw paints those guides and the rotation handles on
 * the UI canvas. The flags obviLixDirty, renderScheduled and renderReady are shared between the
 * event callbacks, the render task and onRender, and content events from the settings mark the
 * layout dirty.
 */
package app.overlay

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES20

import java.util.concurrent.locks.ReentrantLock

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt

import ly.img.android.IMGLY
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.l0_2
import ly.img.android.lannovo.utils.m0_2
import app.state.events.StateEventListener
import app.request.RequestInfo
import app.handle.CornerHandle
import app.handle.RotationHandles
import app.obvilix.AbstractObviLix
import geometry.CropRect
import app.geometry.RectPool
import geometry.ShowStateTransformation
import app.gl.GlObject
import app.gl.GlRect
import app.gl.GlScissor
import ly.img.android.opengl.textures.GlCanvasTexture as GlTexture
import app.program.InvertCutProgram
import app.program.StickerProgram
import app.snap.SnapHelper
import app.math.SnapMath
import app.textrender.TextRenderer

/**
 * Holds the GL objects made in prepare, the texture size from the last render and the stage bounds
 * from setBounds; prepare must run before onRender, because the lateinit GL fields are first set
 * there.
 */
@SuppressLint("ViewConstructor")
class TextStickerRenderer(handler: StateHandler, settings: ObviLixLayerSettings)
    : LayerRenderer(handler, settings), StateEventListener {
    /**
     * Passed to the render task; the identity hash gives each instance its own tag.
     */
    private val tag = "StickerRenderer" + System.identityHashCode(this)

    private lateinit var glLayerRect: GlRect
    private lateinit var glInvertCutRect: GlRect
    private lateinit var glClearScissor: GlScissor

    /**
     * Display size in pixels, read in setBounds; its product is the upper limit for a requested
     * render area.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Size of the last drawn texture; every bounds helper fits its rect to this ratio.
     */
    private var textureWidth = 0
    private var textureHeight = 0
    private lateinit var glProgramSticker: StickerProgram
    private lateinit var glProgramInvertCut: InvertCutProgram

    private val paint = Paint()

    /**
     * Stage size from setBounds; createLayerTransform and scaleFactor are derived from it, and
     * requestRenderIfVisible does nothing while it is empty.
     */
    private val bounds = Rect()

    private val layerSettings: ObviLixLayerSettings = settings
    private val transformSettings: TransformSettings = settings.getStateModel(TransformSettings::class.java)

    private val display = IMGLY.getAppResource().displayMetrics

    /**
     * Working transforms for a gesture: transform holds the values taken at its start,
     * resultTransform the values written back on moves, scratchTransform the anchor point and
     * start size used while a resize handle is dragged.
     */
    private val transform = m0_2(0)
    private val resultTransform = m0_2(0)
    private val scratchTransform = m0_2(0)

    private val renderTask = RenderTask()

    /**
     * Snap thresholds for moves and sizes; rotation snaps to the 45 degree steps in rotationSteps.
     */
    private val snapHelper = SnapHelper(
        minScaleDifference = 10f,
        minXDifference = 0.05f,
        minYDifference = 0.05f,
        minWidthDifference = 0.05f,
        minHeightDifference = 0.05f,
        snapEnabled = true,
        rotationSnapEnabled = true,
        rotationSnapAngles = rotationSteps,
        stateHandler = handler
    )

    /**
     * Handles drawn around the layer in onDraw and searched for a hit when a gesture starts.
     */
    private val transformOverlay = RotationHandles()
    /**
     * Twice the ratio of the stage's long side to its short side, set in setBounds; it divides
     * C0() for the handle scale and scales the size written by a resize.
     */
    private var scaleFactor = 2f

    private val textRenderer = TextRenderer(handler)
    /**
     * Point taken from transform when a handle gesture starts and passed to the event again on
     * each later move.
     */
    private var savedX = 0f
    private var savedY = 0f
    /**
     * Set by prepare and content events; the render task consumes it and rebuilds the layout.
     */
    @Volatile private var obviLixDirty = false
    /**
     * True while a render is queued or running; further requests are dropped until
     * onRenderFinished clears it.
     */
    @Volatile private var renderScheduled = false
    /**
     * True once a render has finished; onRender draws nothing before that and sets it back to
     * false if the texture has no content.
     */
    @Volatile private var renderReady = false
    private lateinit var glTexture: GlTexture
    /**
     * Chosen when a gesture starts from the handle that was hit: a resize handle sets both flags,
     * a corner handle only rotationChanged, anything else neither.
     */
    private var rotationChanged = false
    private var positionChanged = false

    init {
        enabled = true
    }

    /**
     * Clamps the requested area in pixels to at least 128 x 128 and at most the display area, then
     * starts a render unless one is pending, the texture is missing, or the change is too small.
     * With a 1080 x 2400 display, a request of 10,000 becomes 16,384 and one of 5,000,000 becomes
     * 2,592,000.
     */
    private fun scheduleRender(size: Long, synchron: Boolean) {
        var requestedSize = size
        if (requestedSize < 128 * 128) {
            requestedSize = (128 * 128).toLong()
        }
        if (requestedSize > screenHeight * screenWidth) {
            requestedSize = (screenHeight * screenWidth).toLong()
        }
        val maxSize = Long.MAX_VALUE
        if (requestedSize > maxSize) {
            requestedSize = maxSize
        }

        // The texture exists only after prepare, so requests made before it are dropped.
        if (renderScheduled || !::glTexture.isInitialized) {
            return
        }

        // Only re-render when the size changed by more than one texel border around the current texture
        val texture = glTexture
        // For a 400 x 300 texture the one-texel ring is 402 * 302 - 120,000 = 1,404, below the
        // floor, so a new request must differ by at least 16,384 from the last one.
        val minDifference = ((texture.allocWidth + 2) * (texture.allocHeight + 2) -
                texture.allocWidth * texture.allocHeight).coerceAtLeast(128 * 128)
        // A lastRequestedSize of -1 lets the next request through; prepare, reset and the content
        // events set it so.
        if (lastRequestedSize >= 0 && abs(requestedSize - lastRequestedSize) < minDifference) {
            return
        }

        // The flag and both sizes are set before the task runs, so the task reads this
        // requestedSize.
        renderScheduled = true
        this.requestedSize = requestedSize
        lastRequestedSize = requestedSize

        // A synchronous call fills the texture before scheduleRender returns.
        if (synchron) {
            renderTask.run()
        } else {
            renderTask.b()
        }
    }

    /**
     * Area of the last accepted request; -1 means no accepted request to compare with.
     */
    private var lastRequestedSize = -1L
    /**
     * Area that renderToTexture turns into a texture size.
     */
    private var requestedSize = -1L
    private val requestScale = 1f

    /**
     * Runs one render: reads the current text and design from the layer settings, rebuilds the
     * layout when needed, sizes the texture and draws into its canvas. run is synchronized and
     * also holds its lock, so a synchronous call and a queued one never draw at once.
     */
    private inner class RenderTask : ThreadUtils.g_2(tag) {
        private lateinit var text: String
        private lateinit var obviLix: AbstractObviLix
        /**
         * Stays true across runs when building the layout throws, because it is only cleared after
         * createLayout returns.
         */
        private var contentChanged = false
        private val lock = ReentrantLock()

        @Synchronized
        override fun run() {
            lock.lock()
            try {
                // Taken before the content is read, so a change made while this render runs stays
                // marked for the next one; a layout that failed to build is built again.
                contentChanged = contentChanged || obviLixDirty
                obviLixDirty = false
                // Text and design are read fresh for each run; if no design is set, the !! throws
                // and the catch below handles it.
                text = layerSettings.o0.g(layerSettings, ObviLixLayerSettings.s0[4]) as String
                obviLix = (layerSettings.n0.g(layerSettings, ObviLixLayerSettings.s0[3]) as AbstractObviLix?)!!

                renderToTexture()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onRenderFinished()
            }

            lock.unlock()
        }

        /**
         * Clears the pending flag and asks for a redraw so the new texture gets drawn.
         */
        private fun onRenderFinished() {
            renderScheduled = false
            invalidate()
        }

        /**
         * Picks a texture size that keeps the layout's aspect ratio while width times height comes
         * close to the requested area.
         */
        private fun renderToTexture() {
            val requestSize = round(requestedSize * requestScale).toDouble()

            // The layout is rebuilt only when the content changed or none exists yet; requests
            // that only change the size reuse it.
            if (contentChanged || textRenderer.layout == null) {
                val design = obviLix
                val designText = text
                // The stored seed is given to the renderer and to each element of the design
                // before the layout is built.
                val seed = (layerSettings.p0.g(layerSettings, ObviLixLayerSettings.s0[5]) as Number).toLong()
                textRenderer.seed = seed
                // The design is given the renderer's state handler before it builds the layout.
                design.stateHandler = textRenderer.stateHandler
                for (element in design.elements) {
                    element.setSeed(seed)
                }
                textRenderer.layout = design.createLayout(designText)
                contentChanged = false
            }

            val alignedRatio = textRenderer.aspectRatio()
            // An area of 160,000 with ratio 4 gives width sqrt(640,000) = 800 and height 800 / 4 =
            // 200.
            val optimizedWidth = sqrt(requestSize * alignedRatio).roundToInt().coerceAtLeast(1)
            var optimizedHeight = (optimizedWidth / alignedRatio).roundToInt()
            // Each side is capped at 2048 with the ratio kept: ratio 4 and width 3000 become 2048
            // x 512; ratio 0.25 with height 4000 becomes 512 x 2048, because the height is checked
            // after the width.
            val maxSize = 2048
            var finalWidth = optimizedWidth
            if (optimizedWidth > maxSize) {
                finalWidth = maxSize
                optimizedHeight = (maxSize / alignedRatio).roundToInt()
            }
            if (optimizedHeight > maxSize) {
                optimizedHeight = maxSize
                finalWidth = (optimizedHeight * alignedRatio).roundToInt()
            }
            // A very narrow or wide ratio can round a side to 0 after capping; the texture is then
            // left as it is.
            if (finalWidth < 1 || optimizedHeight < 1) return

            val tex = glTexture
            tex.changeSize(finalWidth, optimizedHeight)
            val cnv = tex.lockCanvas()
                if (cnv != null) {
                   try {
                       // Cleared to transparent so nothing from the previous render stays under
                       // the new text.
                       cnv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                       // The texture size is stored only when a canvas was obtained, so the bounds
                       // helpers keep the last drawn size otherwise.
                       textureWidth = finalWidth
                       textureHeight = optimizedHeight
                       val requestedRatio = textRenderer.aspectRatio()
                       // A negative stored ratio means no text was rendered yet, so narrow text gets scaled up once
                       if (layerSettings.r0 < 0.0 && requestedRatio < 1) {
                           // The value of F0() divided by the ratio: 100 with ratio 0.5 gives 200,
                           // written back through k0.
                           val fontSize = layerSettings.F0() / requestedRatio
                           layerSettings.k0.h(layerSettings, ObviLixLayerSettings.s0[0], fontSize)
                           // These are two of the event names onEvent answers with a redraw.
                           layerSettings.a("ObviLixLayerSettings.SpriteLayer.POSITION", false)
                           layerSettings.a("ObviLixLayerSettings.SpriteLayer.PLACEMENT_INVALID", false)
                       }
                       // Stored after the check above, so once r0 holds a ratio of zero or more
                       // the scale-up no longer happens.
                       layerSettings.r0 = requestedRatio.toDouble()

                       invalidate()
                       textRenderer.draw(
                           cnv,
                           finalWidth,
                           layerSettings.B0(),
                           layerSettings.G0()
                       )
                   } finally {
                       tex.unlockCanvas()
                   }
                }
            // Set even when no canvas was obtained; onRender checks hasContent before it draws.
            renderReady = true
        }
    }

    /**
     * Requests a render sized to the padded on-screen area, only when nothing is pending and the
     * stage has a size. Returns true once the request is handed on, even if scheduleRender then
     * drops it; prepare returns this value.
     */
    private fun requestRenderIfVisible(synchron: Boolean): Boolean {
        if (!renderScheduled && bounds.width() > 0 && bounds.height() > 0) {
            val paddedBounds = getPaddedBounds(transformation)
            scheduleRender((paddedBounds.width() * paddedBounds.height()).roundToLong(), synchron)
            paddedBounds.recycle()
            return true
        }
        return false
    }

    /**
     * Layer rect fitted to the texture's ratio, centered on the origin and grown on each side by
     * C0() times C() of the layer transform; the caller recycles it.
     */
    private fun getPaddedBounds(transformation: ShowStateTransformation?)
            : CropRect {
        val layerTransform = createLayerTransform(transformation)
        val rect = CropRect.obtainFitted(textureWidth, textureHeight, layerTransform.C(), layerTransform.C())
        rect.offset(-rect.centerX(), -rect.centerY())
        rect.expand((layerSettings.C0() * layerTransform.C()).toFloat())
        layerTransform.recycle()
        return rect
    }

    /**
     * Same rect as getPaddedBounds without the growth; the caller recycles it.
     */
    private fun getBounds(transformation: ShowStateTransformation?)
            : CropRect {
        val layerTransform = createLayerTransform(transformation)
        val rect = CropRect.obtainFitted(textureWidth, textureHeight, layerTransform.C(), layerTransform.C())
        rect.offset(-rect.centerX(), -rect.centerY())
        layerTransform.recycle()
        return rect
    }

    /**
     * Matrix that moves the origin-centered bounds onto the stage: translate, mirror when z0() is
     * true, then rotate about the same point. The caller owns the result and recycles it.
     */
    private fun getTransformMatrix()
            : ShowStateTransformation {
        val stateTransform = createLayerTransform(null)
        val shouldUseMatrix = ShowStateTransformation.obtain()
        shouldUseMatrix.postTranslate(stateTransform.A(), stateTransform.B())

        if (layerSettings.z0()) {
            shouldUseMatrix.postScale(-1f, 1f, stateTransform.A(), stateTransform.B())
        }
        shouldUseMatrix.postRotate(stateTransform.D(), stateTransform.A(), stateTransform.B())
        stateTransform.recycle()
        return shouldUseMatrix
    }

    /**
     * Bounds mapped into stage coordinates, rotated or not; onDraw uses both forms for the guides,
     * and onTransformEvent uses the rotated one as the snap container.
     */
    private fun getRotatedBounds(
        useRotation: Boolean
    ): CropRect {
        val layerTransform = createLayerTransform(transformation)
        val rect = CropRect.obtainFitted(textureWidth, textureHeight, layerTransform.t(), layerTransform.t())
        rect.offset(-rect.centerX(), -rect.centerY())
        val shouldUseMatrix = ShowStateTransformation.obtain()
        shouldUseMatrix.postTranslate(layerTransform.r(), layerTransform.s())
        if (layerSettings.z0()) {
            shouldUseMatrix.postScale(-1f, 1f, layerTransform.r(), layerTransform.s())
        }
        if (useRotation) {
            shouldUseMatrix.postRotate(layerTransform.u(), layerTransform.r(), layerTransform.s())
        }
        shouldUseMatrix.mapRect(rect)
        shouldUseMatrix.recycle()
        layerTransform.recycle()
        return rect
    }

    /**
     * Obtains a pooled transform set from the stage transformation, the bounds size and the layer
     * settings; the caller must recycle it.
     */
    private fun createLayerTransform(transformation: ShowStateTransformation?)
            : m0_2 {
        val layerTransform = m0_2.U.n()
        layerTransform.U(transformation, bounds.width(), bounds.height())
        layerTransform.O(layerSettings.x0(), layerSettings.y0(), layerSettings.F0(), Double.NaN, layerSettings.q0())

        return layerTransform
    }

    /**
     * Copies the layer's center, rotation, inversion, background and size onto the handles; the
     * old inverse transformation is recycled before it is replaced.
     */
    private fun updateTransformOverlay() {
        val stateTransform = m0_2.U.n()
        stateTransform.U(transformation, bounds.width(), bounds.height())
        stateTransform.O(layerSettings.x0(), layerSettings.y0(), layerSettings.F0(), Double.NaN, layerSettings.q0())

        val overlayTransformation = transformation
        transformOverlay.transformation = overlayTransformation
        transformOverlay.inverseTransformation?.recycle()
        transformOverlay.inverseTransformation = overlayTransformation?.inverted()
        transformOverlay.update()
        transformOverlay.setCenterX(stateTransform.A())
        transformOverlay.setCenterY(stateTransform.B())
        transformOverlay.rotation = stateTransform.D()
        val inverted = layerSettings.G0()
        // Handles are restyled only when the inversion changes, not on every update.
        if (transformOverlay.inverted != inverted) {
            for (handle in transformOverlay.handles) {
                handle.inverted = inverted
                handle.invertedStyle = inverted
            }
        }
        transformOverlay.inverted = inverted
        // A C0() of 0.1 with scaleFactor 3 gives a handle scale of about 0.033.
        transformOverlay.scale = layerSettings.C0().toFloat() / scaleFactor
        if (layerSettings.G0()) {
            transformOverlay.showBackground(layerSettings.B0())
        } else {
            transformOverlay.hideBackground()
        }
        val bounds = getBounds(transformation)
        transformOverlay.setSize(bounds.width(), bounds.height())

        bounds.recycle()
        stateTransform.recycle()
    }

    override fun release() {
    }

    override fun attach() {
        super.attach()
        invalidate()
    }

    override fun detach() {
        super.detach()
        invalidate()
    }

    /**
     * Three cases per event: when e.d is set, the starting transform and the handle hit are
     * recorded; when e.u() is true, only the guides are reset; any other event is mapped onto the
     * recorded start and the result is written into the settings. Nothing is edited unless S or R
     * of the settings is set.
     */
    override fun onTransformEvent(e: l0_2) {
        // Every rect and matrix tracked in this pool is freed by pool.recycle at the end.
        val pool = RectPool.pool.obtain()

        if (layerSettings.S || layerSettings.R) {
            updateTransformOverlay()

            val width = bounds.width()
            val height = bounds.height()

            transform.U(transformation, width, height)
            resultTransform.U(transformation, width, height)
            scratchTransform.U(transformation, width, height)

            val containerRect =
                getRotatedBounds(true).also { pool.tracked.add(it); pool.mark(it) }

            // flipRange is filled from showState; the position is clamped into it below.
            val flipRange = CropRect.obtainIn(pool)
            showState.w(flipRange, transformation)

            val snap = snapHelper

            if (e.d) {
                transform.O(layerSettings.x0(), layerSettings.y0(), layerSettings.F0(), Double.NaN, layerSettings.q0())
                val handle = transformOverlay.findHandle(e.C.r())
                // For a resize handle, the handle's point is mapped through the overlay
                // transformation and stored in scratchTransform; the size set next becomes
                // startSize on later moves.
                if (handle != null && handle.type == RotationHandles.TYPE_RESIZE) {
                    positionChanged = true
                    rotationChanged = true
                    val startPoint = m0_2.U.n()
                    startPoint.U(transformOverlay.currentTransformation(), 1, 1)
                    m0_2.P(startPoint, handle.position()[0], handle.position()[1])
                    m0_2.H(scratchTransform, startPoint.r(), startPoint.s(), 0f, 12)
                    startPoint.recycle()
                    scratchTransform.R(
                        (scratchTransform.x() * (layerSettings.E0() * layerSettings.C0() / scaleFactor)).toFloat())
                    scratchTransform.L(transform.t() + scratchTransform.t())
                } else {
                    positionChanged = false
                    rotationChanged = handle is CornerHandle
                }
                // The point saved here is passed to the event again on each move, in the last
                // branch below.
                if (rotationChanged) {
                    savedX = transform.r()
                    savedY = transform.s()
                    e.C.z(savedX, savedY)
                }

                val matrix = e.C.w()
                    .also { pool.tracked.add(it); pool.mark(it) }

                // The starting values are snapped as well, so a gesture starts from a snapped
                // place.
                var newX = transform.r()
                if (snap.snapXEnabled) {
                    val snapPoints = snap.xSnapPoints(flipRange, containerRect)
                    newX = SnapMath.snap(newX, snap.snapThreshold, true, snapPoints)
                }
                var newY = transform.s()
                if (snap.snapYEnabled) {
                    newY = SnapMath.snap(newY, snap.snapThreshold, true, snap.ySnapPoints(flipRange, containerRect))
                }

                var newRot = transform.u()
                if (snap.snapRotationEnabled) {
                    // Angles are brought into 0..360 before snapping: -30 becomes 330, which snaps
                    // to 315 when the threshold allows.
                    if (newRot < 0f) newRot += 360f
                    newRot = SnapMath.snap(
                        newRot % 360f,
                        min(SnapMath.angleThreshold(matrix.b, snap.snapThreshold), 20f),
                        false,
                        snap.rotationSnapAngles
                    )
                }

                m0_2.H(transform, newX, newY, newRot, 4)
                snap.resetGuides()
            } else if (e.u()) {
                snap.resetGuides()
            } else {
                if (rotationChanged) {
                    e.C.z(savedX, savedY)
                }
                // Resize: the new size is the pointer's distance from the anchor plus startSize
                // minus transform's size, never below 0; distance 300, startSize 200 and transform
                // size 150 give 350.
                if (positionChanged) {
                    val eventMatrix = e.C.w()
                    val startSize = scratchTransform.t()
                    resultTransform.L(max(
                        SnapMath.distance(eventMatrix, scratchTransform.r(), scratchTransform.s()) + startSize - transform.t(),
                        0f
                    ))
                    // The size is scaled back by scaleFactor over E0() before it is stored.
                    val settingsHeight = resultTransform.w() * scaleFactor / layerSettings.E0()
                    layerSettings.l0.h(layerSettings, ObviLixLayerSettings.s0[1], settingsHeight)
                    eventMatrix.recycle()
                } else {
                    // Move, scale and rotate: starts from the values recorded at gesture start,
                    // then applies the event's offset, multiplies the size by D and adds d to the
                    // angle.
                    resultTransform.G(transform.r(),
                        transform.s(), transform.t(), Float.NaN, transform.u())
                    val eventMatrix = e.C.w()
                        .also { pool.tracked.add(it); pool.mark(it) }
                    resultTransform.K(eventMatrix.s, eventMatrix.C)
                    resultTransform.L(resultTransform.t() * eventMatrix.D)
                    // Rotation snapping is turned on by the third argument when e.q() exceeds 1 or
                    // a handle rotation is active.
                    resultTransform.M(snap.snapRotation(
                        resultTransform.u() + eventMatrix.d,
                        eventMatrix.b,
                        e.q() > 1 || rotationChanged
                    ))
                    resultTransform.J(
                        snap.snapX(resultTransform.r(), flipRange, containerRect),
                        snap.snapY(resultTransform.s(), flipRange, containerRect))
                    // Clamped after snapping, so a snap point can't move the layer outside
                    // flipRange.
                    resultTransform.J(
                        resultTransform.r().coerceIn(flipRange.left, flipRange.right),
                        resultTransform.s().coerceIn(flipRange.top, flipRange.bottom))
                    // The stored position is the transform's point divided by its d and s values.
                    val x = (resultTransform.z()[0] / resultTransform.d).toDouble()
                    val y = (resultTransform.z()[1] / resultTransform.s).toDouble()
                    val rotation = resultTransform.D()
                    val size = resultTransform.w()
                    // Marks the layer as placed, so setBounds does not center it again.
                    layerSettings.X.h(layerSettings, SpriteLayerSettings.j0[3], true)
                    layerSettings.U.h(layerSettings, SpriteLayerSettings.j0[0], x)
                    layerSettings.V.h(layerSettings, SpriteLayerSettings.j0[1], y)
                    layerSettings.k0.h(layerSettings, ObviLixLayerSettings.s0[0], size)
                    layerSettings.A0(rotation)
                    layerSettings.a("ObviLixLayerSettings.SpriteLayer.POSITION", false)
                    layerSettings.a("ObviLixLayerSettings.SpriteLayer.PLACEMENT_INVALID", false)
                }
            }
        }
        pool.recycle()

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Guides and handles are drawn only while R() is true; the handles are updated from the
        // current settings right before drawing.
        if (layerSettings.R()) {
            val pool = RectPool.pool.obtain()
            val snap = snapHelper

            val unrotatedRect = getRotatedBounds(false).also { pool.tracked.add(it); pool.mark(it) }

            val matrix = createLayerTransform(transformation).also { pool.tracked.add(it); pool.mark(it) }

            val containerRect = getRotatedBounds(true).also { pool.tracked.add(it); pool.mark(it) }

            val flipRange = CropRect.obtainIn(pool)
            showState.w(flipRange, transformation)

            snap.drawGuides(canvas, matrix, unrotatedRect, containerRect, flipRange)
            pool.recycle()
            updateTransformOverlay()
            transformOverlay.draw(canvas)
        }
    }

    /**
     * Hit test: the point is mapped back through the inverted layer matrix into the
     * origin-centered bounds, which are grown by viewScale times 10.
     */
    override fun containsPoint(e: l0_2): Boolean {
        val bounds = getBounds(transformation)
        bounds.expand(viewScale * 10)
        val pts = e.r()
        val matrix = getTransformMatrix().inverted()
        matrix.mapPoints(pts)
        matrix.recycle()
        val result = bounds.contains(pts[0], pts[1])
        bounds.recycle()
        return result
    }

    override fun setBounds(rect: Rect) {
        bounds.set(rect)
        // The division is on Ints: bounds of 1080 x 1920 give 3840 / 1080 = 3, not 3.56. Empty
        // bounds (before the stage has a size) divide by 1.
        scaleFactor =
            (2 * max(bounds.width(), bounds.height()) / min(bounds.width(), bounds.height()).coerceAtLeast(1)).toFloat()
        // Paint settings are applied again on every bounds change.
        paint.alpha = 255
        paint.isFilterBitmap = true
        paint.isAntiAlias = true
        screenWidth = display.widthPixels
        screenHeight = display.heightPixels
        // Place the layer in the middle of the visible image the first time it gets bounds
        if (!(layerSettings.X.g(layerSettings, SpriteLayerSettings.j0[3]) as Boolean)) {
            val pool = RectPool.pool.obtain()
            val stateTransform = createLayerTransform(transformation).also { pool.tracked.add(it); pool.mark(it) }

            val transformByState = showState.D().also { pool.tracked.add(it); pool.mark(it) }

            // Centered on the visible image, sized to 0.75 of its shorter side, with no rotation:
            // an 1000 x 800 area gives a size of 600.
            stateTransform.G(transformByState.centerX(), transformByState.centerY(),
                min(transformByState.width(),
                    transformByState.height()) * .75f, Float.NaN, 0f)

            val x = (stateTransform.z()[0] / stateTransform.d).toDouble()
            val y = (stateTransform.z()[1] / stateTransform.s).toDouble()
            val rotation = stateTransform.D()
            val size = stateTransform.w()
            layerSettings.X.h(layerSettings, SpriteLayerSettings.j0[3], true)
            layerSettings.U.h(layerSettings, SpriteLayerSettings.j0[0], x)
            layerSettings.V.h(layerSettings, SpriteLayerSettings.j0[1], y)
            layerSettings.k0.h(layerSettings, ObviLixLayerSettings.s0[0], size)
            layerSettings.A0(rotation)
            layerSettings.a("ObviLixLayerSettings.SpriteLayer.POSITION", false)
            layerSettings.a("ObviLixLayerSettings.SpriteLayer.PLACEMENT_INVALID", false)
            // g0() is called when the transform settings' v0() differs from the layer's z0(), the
            // value that decides the mirror in getTransformMatrix.
            if (transformSettings.v0() != layerSettings.z0()) {
                layerSettings.g0()
            }

            pool.recycle()
        }
        invalidate()
    }

    /**
     * Creates the GL objects, marks the content dirty and renders synchronously, so the first
     * frame has a texture when the stage already has a size.
     */
    override fun prepare(): Boolean {
        glLayerRect = GlRect()
        glInvertCutRect = GlRect()

        // Starts at 1 x 1 and is resized by each render; linear filtering and clamp-to-edge keep
        // scaled text from sampling across its edges.
        glTexture = GlTexture(1, 1).also {
            it.setFilter(
                GLES20.GL_LINEAR,
                GLES20.GL_LINEAR,
                GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_CLAMP_TO_EDGE
            )
        }

        glProgramSticker = StickerProgram()
        GlObject.prepare(glProgramSticker, true)
        glProgramInvertCut = InvertCutProgram()
        glClearScissor = GlScissor()

        // Forces a layout build and a render regardless of the last requested size.
        obviLixDirty = true
        lastRequestedSize = -1

        return requestRenderIfVisible(true)
    }

    /**
     * Forgets the texture state, so onRender draws nothing until the next render finishes and the
     * next request passes the size check.
     */
    override fun reset() {
        renderReady = false
        renderScheduled = false
        lastRequestedSize = -1
        invalidate()
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        // Registers this listener only on settings that aren't frozen, holding the settings
        // object's lock while checking.
        synchronized(layerSettings) {
            if (!layerSettings.isFrozen) {
                layerSettings.d.q(this)
            }
        }
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        layerSettings.l(this)
    }

    /**
     * Layout events only redraw; content events force a synchronous render on the calling thread;
     * a reverted state does both and also redraws.
     */
    override fun onEvent(event: String) {
        when (event) {
            "ObviLixLayerSettings.EDIT_MODE",
            "ObviLixLayerSettings.SpriteLayer.POSITION",
            "ObviLixLayerSettings.SpriteLayer.COLOR_FILTER",
            "ObviLixLayerSettings.PADDING",
            "ObviLixLayerSettings.SpriteLayer.PLACEMENT_INVALID" -> invalidate()
            "ObviLixLayerSettings.COLOR",
            "ObviLixLayerSettings.CONFIG",
            "ObviLixLayerSettings.INVERT",
            "ObviLixLayerSettings.SEED",
            "ObviLixLayerSettings.TEXT" -> {
                obviLixDirty = true
                lastRequestedSize = -1
                requestRenderIfVisible(true)
            }
            "ObviLixLayerSettings.STATE_REVERTED" -> {
                obviLixDirty = true
                lastRequestedSize = -1
                requestRenderIfVisible(true)
                invalidate()
            }
        }
    }

    /**
     * Draws the layer: first the optional inverted background through glInvertCutRect, then the
     * text texture through glLayerRect. A non-preview pass first renders the texture for its exact
     * on-screen area; a preview pass queues a request afterwards.
     */
    override fun onRender(info: RequestInfo) {
        val pool = RectPool.pool.obtain()
        if (renderReady) {
            val matrix = getTransformMatrix()
            // Layer matrix followed by the request's transformation.
            matrix.postConcat(info.transformation)
            val imageRect = info.region
            val dstBounds = transformSettings.C0(info.transformation)
                .also { pool.tracked.add(it); pool.mark(it) }
            // Inner edge of the cut shape, one pixel inside the text bounds.
            val innerBounds = getBounds(info.transformation)
                .apply { expand(-1f) }
                .also { pool.tracked.add(it); pool.mark(it) }
            val inflatedBounds = getPaddedBounds(info.transformation)
                .also { pool.tracked.add(it); pool.mark(it) }
            val bounds = getBounds(info.transformation)
                .also { pool.tracked.add(it); pool.mark(it) }

            glLayerRect.setShape(
                bounds,
                matrix,
                info.region
            )
            glLayerRect.setTextureShape(
                bounds,
                matrix,
                dstBounds
            )

            glInvertCutRect.setShape(
                inflatedBounds,
                matrix,
                info.region
            )
            glInvertCutRect.setTextureShape(
                inflatedBounds,
                null,
                innerBounds
            )

            // Visible image area relative to the whole image, used to draw the outside line
            val rangeX = dstBounds.centerX() / imageRect.width()
            // A dstBounds centered at x 500 in a 1000-wide image gives rangeX 0.5.
            val rangeY = dstBounds.centerY() / imageRect.height()
            val rangeWidth = dstBounds.width() / imageRect.width()
            val rangeHeight = dstBounds.height() / imageRect.height()
            val aspect = imageRect.width() / imageRect.height()

            val invert = layerSettings.G0()

            if (invert) {
                // The scissor limits the background fill to dstBounds.
                glClearScissor.setClipRect(
                    dstBounds,
                    imageRect
                )
                glClearScissor.enable()

                val color = layerSettings.B0()
                glInvertCutRect.enable(glProgramInvertCut)
                val invertProgram = glProgramInvertCut
                // Uniform locations are looked up once and cached in the program
                if (invertProgram.backgroundColorLocation == -1) {
                    invertProgram.backgroundColorLocation = invertProgram.uniformLocation("u_background_color")
                }
                GLES20.glUniform4f(
                    invertProgram.backgroundColorLocation,
                    Color.red(color) / 255f,
                    Color.green(color) / 255f,
                    Color.blue(color) / 255f,
                    Color.alpha(color) / 255f
                )
                glInvertCutRect.draw()

                glInvertCutRect.disable()
                glClearScissor.disable()
            }

            // Done before drawing, so a non-preview pass draws a texture sized for its own bounds.
            if (!info.isPreviewMode) {
                val bounds = getBounds(info.transformation)
                scheduleRender((bounds.width() * bounds.height()).roundToLong(), true)
                bounds.recycle()
            }

            // An empty texture clears renderReady, so drawing waits until another render finishes.
            if (!glTexture.hasContent()) {
                renderReady = false
            } else {
                glLayerRect.enable(glProgramSticker)

                val stickerProgram = glProgramSticker
                if (stickerProgram.imageLocation == -1) {
                    stickerProgram.imageLocation = stickerProgram.uniformLocation("u_image")
                }
                glTexture.bindTexture(stickerProgram.imageLocation, GLES20.GL_TEXTURE0)
                glProgramSticker.setColorMatrix(layerSettings.h0())
                if (stickerProgram.outsideLineColorLocation == -1) {
                    stickerProgram.outsideLineColorLocation = stickerProgram.uniformLocation("u_outsideLineColor")
                }
                GLES20.glUniform4fv(stickerProgram.outsideLineColorLocation, 1, outsideLineColor, 0)
                if (stickerProgram.outsideLineAspectLocation == -1) {
                    stickerProgram.outsideLineAspectLocation = stickerProgram.uniformLocation("u_outsideLineAspect")
                }
                GLES20.glUniform1f(stickerProgram.outsideLineAspectLocation, aspect)
                if (stickerProgram.outsideRangeRectLocation == -1) {
                    stickerProgram.outsideRangeRectLocation = stickerProgram.uniformLocation("u_outsideRangeRect")
                }
                GLES20.glUniform4f(stickerProgram.outsideRangeRectLocation, rangeX, rangeY, rangeWidth, rangeHeight)
                glLayerRect.draw()

                glLayerRect.disable()
            }
        }
        pool.recycle()
        if (info.isPreviewMode) {
            requestRenderIfVisible(false)
        }
    }

    companion object {
        /**
         * Opaque dark gray, 24 of 255 on each color channel.
         */
        private val outsideLineColor = with(24 / 255f) {
            floatArrayOf(this, this, this, 1f)
        }
        /**
         * Both 0 and 360 are listed, so angles near either end of the range snap.
         */
        private val rotationSteps = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
    }

    /**
     * The stage's transformation changed (zoom, pan, rotation): the text is rendered again when
     * its size on screen asks for another texture size, and the layer is drawn again.
     */
    fun onShowStateChanged(showState: ly.img.android.lannovo.backend.model.state.EditorShowState) {
        requestRenderIfVisible(false)
        invalidate()
    }

    /** Set to show or hide the layer once without its animation; the state events clear it again. */
    var suppressAnimation = false

    /** Whether the layer is shown ([visible]). */
    val isVisible: Boolean
        get() = visible

    /**
     * Shows or hides the layer and draws the stage again. The stage draws its GL layers without a
     * fade, so [animate] changes nothing for this layer.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateVisibility(visible: Boolean, animate: Boolean) {
        if (visible) show() else hide()
        invalidate()
    }

    /** Renders the text again when its size on screen asks for another texture, and draws the layer again. */
    fun update() {
        requestRenderIfVisible(false)
        invalidate()
    }
}
