/*
 * Builds the stamp texture and shader state for one brush. The constructor derives the per-stamp
 * alpha from hardness and spacing and prepares a gradient bitmap that is drawn lazily on the CPU.
 * setupTexture renders a gradient into a framebuffer texture once and creates the BrushProgram.
 * getGlProgram then binds that texture and sets the stamp alpha and size uniforms, so it throws
 * until setupTexture has run.
 */
package dallezo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.opengl.GLES20

import glprogram.BrushProgram
import glprogram.BrushGradientProgram

import ly.img.android.lannovo.utils.e1_2
import ly.img.android.lannovo.utils.RelativeContext

import painting.StrokeParams

import gltexture.FrameBufferTexture

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

class BrushTexture(val brush: StrokeParams, val context: RelativeContext) {
    /**
     * Cleared by the first setupTexture call, so the GL texture is built only once per instance.
     */
    var needsUpdate = true
    val stepAlpha: Int
    val brushBitmap: Lazy<Bitmap>
    val paint: Paint
    var texture: FrameBufferTexture? = null
    val brushSize = brush.width * context.scale
    val brushRadius = brushSize
    @JvmField
    var glProgram: BrushProgram? = null

    init {
        // Drawn only on first access: a circle whose radial gradient stays solid out to the
        // hardness fraction of the radius and fades to the second color at the rim. The radius is
        // capped at 2048.
        brushBitmap = lazy {
            val radius = (brush.width * context.scale).toFloat().coerceAtMost(2048f)
            val textureSize = radius * 2.0
            val bitmap = e1_2.a(textureSize.roundToInt(), textureSize.roundToInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true
            paint.shader = RadialGradient(
                radius,
                radius,
                radius,
                intArrayOf(
                    0xFFFFFFFF.toInt(),
                    16777215
                ),
                floatArrayOf(
                    brush.hardness.toFloat(),
                    1f
                ),
                Shader.TileMode.CLAMP
            )
            canvas.drawCircle(radius, radius, radius, paint)
            bitmap
        }
        // Number of overlapping stamps across the brush; more overlap needs a lower alpha per stamp
        val stepCount = brush.width / (max(brush.spacing, 1.0 / context.scale) * 2.0)
        // With width 0.1, spacing 0.01 and scale 1000, stepCount is 5. Hardness 0.5 then gives
        // ceil(255 / 3.5) = 73, while hardness 1 keeps the full 255.
        stepAlpha = ceil(255 / ((1.0 - brush.hardness) * stepCount + 1.0)).toInt()
        paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.alpha = stepAlpha
    }
    fun setupTexture() {
        if (!needsUpdate) return

        needsUpdate = false

        val brushTexture = FrameBufferTexture(1, 1)
        brushTexture.setFilterAndWrap(
            GLES20.GL_LINEAR, GLES20.GL_LINEAR,
            GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE
        )

        // The side length is width times scale, capped at 4096 pixels.
        val textureSize = (brush.width * context.scale).toFloat()
            .coerceAtMost(4096f)

        val brushGrad = BrushGradientProgram()

        brushTexture.changeSize(
            textureSize.roundToInt(),
            textureSize.roundToInt()
        )

        // stopRecord runs in finally, so recording ends even when drawing fails; the error is only
        // printed, and the texture is still assigned.
        try {
            brushTexture.startRecord(0, true)

            brushGrad.use()

            val hardness = brush.hardness.toFloat()
            run {
                if (brushGrad.hardnessHandle == -1) brushGrad.hardnessHandle = brushGrad.getUniform("u_hardness")
                val I = brushGrad.hardnessHandle
                GLES20.glUniform1f(I, hardness)
            }
            run {
                if (brushGrad.colorHandle == -1) brushGrad.colorHandle = brushGrad.getUniform("u_color")
                val i = brushGrad.colorHandle
                GLES20.glUniform4f(i, 1f, 1f, 1f, 1f)
            }
            brushGrad.draw()

        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            brushTexture.stopRecord()
        }

        texture = brushTexture
        glProgram = BrushProgram()
    }

    fun getGlProgram(): BrushProgram {
        return glProgram?.apply {
            use()
            if (imageHandle == -1) {
                imageHandle = getUniform("u_image")
            }
            texture!!.bindTexture(imageHandle, GLES20.GL_TEXTURE0)

            // A stamp alpha of 73 gives an opacity of about 0.286.
            val opacity = stepAlpha / 255f
            if (stepAlphaHandle == -1) {
                stepAlphaHandle = getUniform("u_stepAlpha")
            }
            GLES20.glUniform1f(stepAlphaHandle, opacity)

            // u_brushSize receives twice the scaled width.
            val brushSize = (brush.width * context.scale * 2).toFloat()
            if (brushSizeHandle == -1) {
                brushSizeHandle = getUniform("u_brushSize")
            }
            GLES20.glUniform1f(brushSizeHandle, brushSize)

        } ?: throw RuntimeException("Call setupForGlIfNeeded()")
    }
}
