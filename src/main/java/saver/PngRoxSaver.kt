/*
 * Exports the edited image as one bitmap file. The base class calls startExport once, which fixes
 * the output size and opens the stream to the state's output URI. It then calls processChunk until
 * it returns DONE. processChunk waits for the rendered crop tile, draws it through the prepare
 * program into an offscreen texture, and reads the pixels back. It then compresses them into the
 * stream in a single chunk.
 */
package saver

import android.graphics.Bitmap
import android.opengl.GLES20
import geometry.CropRect
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.operator.calls.RoxSaveOperation
import math.roundFloatToInt
import programs.GlProgramPreparePNGData
import textures.GlFrameBufferTexture
import app.gl.GlTexture
import java.io.OutputStream
import kotlin.math.min

internal open class PngRoxSaver constructor(operation: RoxSaveOperation) : AbstractRoxSaver(operation) {

    private val showState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }

    private val saveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
    private var outputWidth = 0
    private var outputHeight = 0
    private var outputStream: OutputStream? = null
    /**
     * Like colorShiftGlProgram, this SetupInit value is built by the base class before startExport
     * and rebuilt on each new GL context.
     */
    private val prepareTexture by SetupInit {
        GlFrameBufferTexture(1, 1).apply {
            setFilterAndWrap(
                GLES20.GL_NEAREST,
                GLES20.GL_NEAREST,
                GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_CLAMP_TO_EDGE
            )
        }
    }
    private val colorShiftGlProgram by SetupInit { GlProgramPreparePNGData() }

    /** The format the read-back bitmap is written in; the savers of other image formats override it. */
    protected open val compressFormat = Bitmap.CompressFormat.PNG

    override fun startExport() {
        val cropRect = CropRect.obtain()
        showState.getTransformedVisibleCropRect(cropRect)

        // Each bound is the crop side clamped to the GL max texture size: an 8000x4000 crop with a
        // 4096 limit gives bounds of 4096x4000.
        val transformedCropSize = CropRect.obtainFitRect(
            cropRect.width(),
            cropRect.height(),
            min(cropRect.width().toDouble(), GlTexture.maxTextureSize().toDouble()),
            min(cropRect.height().toDouble(), GlTexture.maxTextureSize().toDouble())
        )
        // A fixed-size aspect overrides the computed fit size entirely.
        if (transformSettings.resolveAspect().hasFixedSize) {
            outputWidth = transformSettings.resolveAspect().fixedWidth
            outputHeight = transformSettings.resolveAspect().fixedHeight
        } else {
            // Output size be safety rounded
            outputWidth = roundFloatToInt(transformedCropSize.width())
            outputHeight = roundFloatToInt(transformedCropSize.height())
        }
        transformedCropSize.recycle()
        cropRect.recycle()

        // With no output URI the stream stays null, and processChunk renders but writes nothing.
        saveState.outputUri?.let { uri ->
            outputStream =
                AppContext.getAppContext().contentResolver.openOutputStream(uri)

        }
    }

    override fun processChunk(iteration: Int): ChunkStatus {
        val cropRect = CropRect.obtain()
        transformSettings.fillCachedCropRect(cropRect)
        val texture = requestTile(
            area = cropRect
        )
        cropRect.recycle()
        // If the tile is not ready, the base class sees INIT_PHASE and retries without advancing
        // the iteration.
        texture ?: return ChunkStatus.INIT_PHASE

        updatePreviewTexture(texture)

        // The framebuffer is resized to the output size on every attempt before drawing into it.
        prepareTexture.setSize(outputWidth, outputHeight)

        try {

            prepareTexture.beginDraw(0, true)
            val program = colorShiftGlProgram
            program.useProgram()
            // The uniform location is looked up once and cached on the program; -1 triggers the
            // lookup.
            if (program.imageUniform == -1) {
                program.imageUniform = program.getUniform("u_image")
            }
            texture.bindTexture(program.imageUniform, GLES20.GL_TEXTURE0)
            program.draw()
        } catch (e: Exception) {
            // Draw errors are printed; endDraw still runs, so the framebuffer is released, and the
            // stream is closed with no bitmap written.
            e.printStackTrace()
            outputStream?.close()
            return ChunkStatus.DONE
        } finally {
            prepareTexture.endDraw()
        }

        // use closes the stream after compressing at quality 100.
        outputStream?.use { outputStream ->
            val bitmap = Bitmap.createBitmap(prepareTexture.readPixels().pixels, outputWidth, outputHeight, Bitmap.Config.ARGB_8888)

            bitmap.compress(compressFormat, 100, outputStream)
            bitmap.recycle()
        }

        return ChunkStatus.DONE
    }

    override fun startChunkBench() {
        // NOP
    }

    override fun interruptChunkBench() {
        // NOP
    }

    override fun finishingExport() {
        // The stream was already closed in processChunk; this only drops the reference.
        outputStream = null
    }

}
