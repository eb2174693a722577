/*
 * Draws brush strokes from a paint session as a GL layer. Touches are mapped into image space and
 * appended to the session's open chunk. draw() renders finished chunks one at a time into
 * chunkBufferTexture, within a per-frame budget, and copies each one into frameBufferTexture. It
 * then shows that buffer, plus any chunk still in progress, on screen through a display scissor.
 * Session callbacks either request a refresh or set needsFullRedraw, which restarts rendering from
 * the first chunk. The lateinit GL fields exist only after setupLayer succeeds, and that needs a
 * non-empty clipRect from resize first.
 */
package app.overlay

import android.graphics.Rect
import android.opengl.GLES20
import android.view.MotionEvent
import glprogram.ColorProgram
import geometry.CropRect
import app.geometry.RectPool
import geometry.ShowStateTransformation
import app.gl.ImageShape
import glshape.PointShape as LineProgram
import app.gl.Scissor
import app.gl.StageShape
import glutil.ScopeHelper
import app.layer.EditableGlLayer
import app.program.ShapeDrawProgram
import app.request.RequestInfo
import app.shared.AppUtils
import app.texture.GlLimits
import gltexture.FrameBufferTexture as GlTexture
import dallezo.BrushPathRenderer
import kotlin.math.min
import ly.img.android.lannovo.backend.model.state.BrushSettings
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.l0_2
import ly.img.android.lannovo.utils.RelativeContext as x_2
import painting.PaintChunk
import painting.PaintSession
import painting.StrokeParams

class BrushRenderer(handler: StateHandler, val brushSettings: BrushSettings)
  : EditableGlLayer(handler), PaintSession.SessionListener
{
  lateinit var shapeDrawProgram: ShapeDrawProgram
  lateinit var frameBufferTexture: GlTexture
  lateinit var chunkBufferTexture: GlTexture
  lateinit var relativeImageContext: x_2
  lateinit var relativeBufferContext: x_2
  lateinit var imageShape: ImageShape
  lateinit var stageShape: StageShape
  lateinit var glDrawScissor: Scissor
  lateinit var glDisplayScissor: Scissor
  lateinit var paintChunkDrawer: BrushPathRenderer

  // Offset that drawStroke returns for the chunk at chunkIndex. Non-zero means that chunk is only
  // partly in chunkBufferTexture. Zero makes the next prepare clear that texture.
  private var drawOffset: Float = 0f
  // Index of the next chunk to render. Chunks below it are already in frameBufferTexture.
  private var chunkIndex: Int = 0
  private var isPainting: Boolean = false
  val painting: PaintSession
    get() = brushSettings.painting

  // Columns needed to round the clip width up to a multiple of 8. For example, width 1001 gives (8
  // - 1) % 8 = 7.
  private var paddedWidth = 0
  private val clipRect = RectPool.obtain().apply { set(0, 0, 0, 0) }
  private var lastWidth = -1
  private var lastHeight = -1
  // Set when frameBufferTexture no longer matches the chunks, so draw clears it and starts again
  // at chunk 0.
  private var needsFullRedraw: Boolean = true


  companion object {
    /**
     * Shared by all instances through the companion object. setupLayer sets it from the texture
     * rectangle to clip space.
     */
    val matrix: ShowStateTransformation = ShowStateTransformation.create()
  }

  // Only records the new rect. The textures are resized lazily by resizeBuffers during the next
  // setup or draw.
  override fun resize(rect: Rect) {
    relativeImageContext = x_2(rect)
    clipRect.set(rect)
    requestRefresh()
  }

  // Equality depends only on the runtime class, so any two BrushRenderer instances compare equal.
  override fun equals(other: Any?): Boolean {
    return other != null && BrushRenderer::class.java == other::class.java
  }

  // Returns false when the clip size has not changed since the last call. Otherwise it sizes both
  // textures to the clip, capped by the GL limit and 4096 with the aspect ratio kept. For example,
  // 8000x4000 with a 4096 limit gives 4096x2048, and the crop rect is scaled by 0.512.
  private fun resizeBuffers(): Boolean {
    if (lastWidth != clipRect.width() || lastHeight != clipRect.height()) {
      lastWidth = clipRect.width()
      lastHeight = clipRect.height()
    } else {
      return false
    }

    val ratio = clipRect.width().toFloat() / clipRect.height()
    var width = clipRect.width()
    var height = clipRect.height()

    if (width > GlLimits.maxTextureSize()) {
      width = min(GlLimits.maxTextureSize(), 4096)
      height = AppUtils.roundFloatToInt(width / ratio)
    }

    if (height > GlLimits.maxTextureSize()) {
      height = min(GlLimits.maxTextureSize(), 4096)
      width = AppUtils.roundFloatToInt(height * ratio)
    }

    val cropRect = CropRect.obtain()
    cropRect.set(clipRect)

    cropRect.scale(width.toFloat() / clipRect.width())
    val roundedCropRect = RectPool.obtainRect()
    cropRect.roundOut(roundedCropRect)
    cropRect.recycle()
    relativeBufferContext = x_2(roundedCropRect)

    // The first call creates both textures. Later calls resize the existing ones.
    if (!::frameBufferTexture.isInitialized) {
      frameBufferTexture = GlTexture(width, height)
      frameBufferTexture.setParameters(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)

      chunkBufferTexture = GlTexture(width, height)
      chunkBufferTexture.setParameters(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
    } else {
      frameBufferTexture.resize(width, height)
      chunkBufferTexture.resize(width, height)
    }
    return true
  }

  override fun onAttachedToUI(stateHandler: StateHandler) {
    super.onAttachedToUI(stateHandler)
    painting.listeners.c(this)
    // Remembers the session it registered with, so detach and applyState unregister from that same
    // one even if brushSettings now holds another.
    listenedPainting = painting
  }

  override fun onDetachedFromUI(stateHandler: StateHandler) {
    // Removes itself from listeners.b between a.lock() and a.unlock().
    val listeners = (listenedPainting ?: painting).listeners
    val lock = listeners.a
    lock.lock()
    listeners.b.remove(this)
    lock.unlock()
    listenedPainting = null
    super.onDetachedFromUI(stateHandler)
  }

  override fun onTouch(event: l0_2) {
    if (!brushSettings.isInEditMode) {
      return
    }

    // When event.d is set, any open chunk is discarded and a new one starts with the current brush
    // values.
    if (event.d) {
      painting.discardChunk()
      painting.startChunk(StrokeParams(brushSettings.g0().toDouble(), brushSettings.Y().toDouble(), brushSettings.W()))
      isPainting = true
    }

    if (isPainting) {
      val inProgressMotionEvent = event.w()

      touchPoint[0] = inProgressMotionEvent.E
      touchPoint[1] = inProgressMotionEvent.F
      inProgressMotionEvent.recycle()
      // Map the screen point into the image space.
      touchPoint[0] = ((touchPoint[0] - relativeImageContext.d) / relativeImageContext.a).toFloat()
      touchPoint[1] = ((touchPoint[1] - relativeImageContext.e) / relativeImageContext.b).toFloat()
      painting.addPoint(touchPoint[0], touchPoint[1])

      // On ACTION_UP the chunk is ended and painting stops. Later moves are ignored until event.d
      // starts a new chunk.
      if (event.b.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
        if (painting.endChunk()) {
          requestRefresh()
        }
        isPainting = false
      }
      requestRefresh()
    }
  }

  override fun setupLayer(): Boolean {
    // Setup cannot proceed before resize has given a non-empty clip.
    if (clipRect.isEmpty) {
      return false
    }

    needsFullRedraw = true

    shapeDrawProgram = ShapeDrawProgram()

    chunkIndex = 0

    glDrawScissor = Scissor()
    glDisplayScissor = Scissor()

    // paddedWidth is fixed here. A later resize to a different width keeps the old padding until
    // setupLayer runs again.
    val padding = (8 - clipRect.width() % 8) % 8
    paddedWidth = padding

    // Create Buffer
    resizeBuffers()

    // Ratio of the padded width to the real width. For example, 1001 gives 1008 / 1001, so the
    // texture's x range reaches past 1.
    val xp = ((8 - clipRect.width() % 8) % 8 + clipRect.width()).toFloat() / clipRect.width()
    val src = floatArrayOf(0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f)
    // Maps the unit square to clip space. Even entries (x) go 0→-1 and 1→1. Odd entries (y) go 0→1
    // and 1→-1, which flips y.
    for (i: Int in src.indices) {
      if (i and 0x1 == 0) {
        src[i] = src[i] / 0.5f + -1f
      } else {
        src[i] = 1f - src[i] / 0.5f
      }
    }

    val textureSourceRect = floatArrayOf(0f, 0f, 0f, 1f, xp, 0f, xp, 1f)

    matrix.setPolyToPoly(textureSourceRect, 0, src, 0, 4)
    paintChunkDrawer = BrushPathRenderer().also {
      it.lineProgram = LineProgram()
      it.colorProgram = ColorProgram()
    }

    // Create Meshes
    imageShape = ImageShape(0)

    // Shape to copy finished chunks into the frame buffer
    stageShape = StageShape(true)
    return true
  }

  override fun applyShowState(showState: EditorShowState) {
    super.applyShowState(showState)
  }

  val touchPoint = floatArrayOf(0f, 0f)
  // Held in an array so drawStroke can reduce it in place. It is reset to 5000 every frame.
  val remainingDrawBudget = intArrayOf(5000)
  val transformSettings = lazy { stateHandler.getStateModel(TransformSettings::class.java) }

  init {
    painting.chunks.lock()
    painting.chunks.size
    painting.chunks.unlock()
  }

  override fun draw(request: RequestInfo) {
    // Because of short-circuit evaluation, resizeBuffers runs here only when no full redraw is
    // already pending.
    needsFullRedraw = (needsFullRedraw || resizeBuffers())
    glDrawScissor.begin()
    val chunkList = painting.chunks
    chunkList.lock()
    var needRedraw = false
    try {
      // A full redraw clears frameBufferTexture and brings chunkIndex back to 0. With no chunks,
      // min gives -1 and coerceAtLeast lifts it to 0. For example, index 3 with 2 chunks becomes 1
      // and then 0.
      if (needsFullRedraw) {
        drawOffset = 0f
        try {
          frameBufferTexture.enable(target = 0, clearEachFrame = true)
          chunkIndex = min(chunkIndex, chunkList.size - 1)
          while (chunkIndex > 0) {
            chunkIndex--
          }
          chunkIndex = chunkIndex.coerceAtLeast(0)
          needsFullRedraw = false
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          frameBufferTexture.disable()
        }
      }

      remainingDrawBudget[0] = 5000
      // Each pass renders one chunk into chunkBufferTexture and, if it is finished, composites it
      // into frameBufferTexture.
      while (chunkIndex < chunkList.size) {
        val strokePath = chunkList[chunkIndex]
        paintChunkDrawer.setChunk2(strokePath, relativeBufferContext)

        chunkBufferTexture.prepare(clearEachFrame = drawOffset == 0f)
        drawOffset = paintChunkDrawer.drawStroke(matrix, drawOffset, remainingDrawBudget)
        // The loop stops when the budget goes negative, and another frame is then requested. It
        // also stops at the last chunk, which stays in chunkBufferTexture with drawOffset kept, so
        // it can still grow.
        if (remainingDrawBudget[0] < 0 || chunkIndex >= chunkList.size - 1) {
          val size = remainingDrawBudget[0]
          chunkBufferTexture.disable()

          if (remainingDrawBudget[0] < 0) {
            needRedraw = true
          }

          break
        }
        // Zeroing the offset makes the next chunk's prepare start from a cleared texture.
        drawOffset = 0f
        chunkIndex++
        val size = remainingDrawBudget[0]
        chunkBufferTexture.disable()
        try {
          frameBufferTexture.enable(target = 0, clearEachFrame = false)
          // copy the finished chunk into the frame buffer
          stageShape.setProgram(paintChunkDrawer.getColorProgram(chunkBufferTexture))
          GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

          stageShape.unbind()
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          frameBufferTexture.disable()
        }
      }

      // Paint to the screen.
      val rect = CropRect.obtain()
      rect.set(clipRect)
      // Widens the shown rect by the padding so it lines up with the padded texture width.
      rect.setRight(rect.right + paddedWidth)
      imageShape.updateImageShape(rect, request.transformation, request.region)
      rect.recycle()

      // Screen output is clipped to the crop rect under the current transformation.
      val screenRect = transformSettings.value
        .obtainCropRect(request.transformation)
      glDisplayScissor.apply(screenRect, request.region)
      screenRect.recycle()
      glDisplayScissor.begin()
      ScopeHelper.reset()

      imageShape.setProgram(shapeDrawProgram)
      shapeDrawProgram.setSourceTexture(frameBufferTexture)
      imageShape.draw()
      imageShape.unbind()

      if (drawOffset != 0f) { // Draw the chunk that is still in progress.
        imageShape.setProgram(paintChunkDrawer.getColorProgram(chunkBufferTexture))
        imageShape.draw()
        imageShape.unbind()
      }
      glDisplayScissor.end()
    } finally {
      chunkList.unlock()
    }

    // The follow-up refresh is requested only after the chunk list is unlocked.
    if (needRedraw) {
      requestRefresh()
    }

    glDrawScissor.end()
  }

  // A full redraw is needed only when the chunk count dropped to chunkIndex or below, because then
  // already-composited chunks have gone.
  override fun onSessionCleared(painting: PaintSession) {
    val chunks = painting.chunks
    chunks.lock()
    val size = try {
      chunks.size
    } finally {
      chunks.unlock()
    }
    if (size <= chunkIndex) {
      needsFullRedraw = true
    }

    requestRefresh()
  }

  override fun onChunkStarted(painting: PaintSession, newChunk: PaintChunk) {
    requestRefresh()
  }

  override fun onPaintingReset() {
  }

  override fun onSessionUpdated(painting: PaintSession) {
    requestRefresh()
  }

  override fun onChunkRemoved(painting: PaintSession, removedChunk: PaintChunk) {
    // Removing any chunk can invalidate pixels already in frameBufferTexture, so everything is
    // redrawn.
    needsFullRedraw = true
    requestRefresh()
  }

  /** The layer that a canceled touch belongs to: this brush layer. */
  fun getCurrentLayer(): BrushRenderer = this

  /** Whether a stroke is being painted, which a canceled touch can take back. */
  fun isCancelable(): Boolean = isPainting

  /** Takes back [layer]'s stroke in progress (a touch that turned into a gesture) and stops painting. */
  fun cancelLayer(layer: BrushRenderer) {
    layer.painting.discardChunk()
    layer.isPainting = false
    layer.requestRefresh()
  }

  /** The painting whose changes the attached renderer follows; null while it is not attached. */
  private var listenedPainting: PaintSession? = null

  /**
   * The brush settings' painting as the renderer is still to take it over: dirty when the
   * settings were handed another painting (BrushSettings.PAINTING) than the one the attached
   * renderer follows and draws.
   */
  inner class PendingPainting(val session: PaintSession) {
    /**
     * Always false while the renderer follows no session, and also false when the settings still
     * hold the same session instance.
     */
    fun isDirty(): Boolean {
      val shown = listenedPainting
      return shown != null && shown !== session
    }
  }

  fun getPendingState(): PendingPainting = PendingPainting(painting)

  /** Takes over [state]'s painting: follows its changes instead of the old one's and draws all of its strokes anew. */
  fun applyState(state: PendingPainting) {
    // Unregisters from the previous session under its a lock before following the new one.
    listenedPainting?.listeners?.let { old ->
      old.a.lock()
      try {
        old.b.remove(this)
      } finally {
        old.a.unlock()
      }
    }
    state.session.listeners.c(this)
    listenedPainting = state.session
    // chunkIndex and frameBufferTexture describe the old session's chunks, so both are rebuilt.
    needsFullRedraw = true
    requestRefresh()
  }
}
