/*
 * Turns a paint chunk's points into a smooth path and stamps brush dabs along it as OpenGL points.
 * updatePath appends one cubic segment for each point not yet consumed, tracked by pathIndex, and
 * hands the whole path to pathMeasure. drawStroke then samples positions every spacing units from
 * a distance the caller supplies, maps them through the view matrix and draws them with the brush
 * texture's program. The returned distance is meant to be passed back on the next call, so
 * stamping resumes where it stopped. setChunk2 must run before drawing.
 */
package dallezo

import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.opengl.GLES20

import glprogram.ColorProgram

import glshape.RenderConfig
import glshape.PointShape

import ly.img.android.lannovo.utils.o_2
import ly.img.android.lannovo.utils.RelativeContext

import geometry.ShowStateTransformation

import glutil.ScopeHelper

import painting.PaintChunk

import gltexture.FrameBufferTexture

import kotlin.math.max

/**
 * Render partial brush strokes
 */
class BrushPathRenderer {
    constructor()
    constructor(chunk: PaintChunk, context: RelativeContext) {
        setChunk2(chunk, context)
    }


    var context: RelativeContext? = null
        get() = field
        set(value) {
            field = value
        }

    var chunk: PaintChunk? = null
    var brushTexture: BrushTexture? = null

    /**
     * Index of the next chunk point to join into path; it only grows until a different chunk
     * resets it to zero.
     */
    var pathIndex = 0
    var lineProgram: PointShape? = null
        get() = field
        set(value) {
            field = value
        }
    var colorProgram: ColorProgram? = null
        get() = field
        set(value) {
            field = value
        }

    var lastPoint = floatArrayOf(0f, 0f)
        get() = field
        set(value) {
            field = value
        }
    val tangent = floatArrayOf(0f, 0f)
    val path = Path()
    val pathMeasure = PathMeasure()
    val points = o_2()

    val prevPrevPoint = floatArrayOf(0f, 0f)
    val prevPoint = floatArrayOf(0f, 0f)
    val currentPoint = floatArrayOf(0f, 0f)
    val nextPoint = floatArrayOf(0f, 0f)

   
    /**
     * Stamps at most buffer[0] dabs from distance toDraw onward and returns the distance of the
     * next dab. buffer[0] drops by one per dab and is set to -1 when path length is left undrawn,
     * so the caller can tell more work remains.
     */
    @Synchronized
    fun drawStroke(matrix: ShowStateTransformation, toDraw: Float, buffer: IntArray): Float {
        var toDraw1 = toDraw
        updatePath()

        val context = context ?: throw RuntimeException("call setChunk(...) before use")
        val brushTexture = brushTexture ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")

        brushTexture.setupTexture()

        val length = pathMeasure.length
        // Stamp spacing in scaled units, never below one: with spacing 0.0005 and scale 1000, max
        // picks 0.001, and times 1000 that gives 1.
        val spacing = max(chunk.brush.spacing, 1.0 / context.scale) * context.scale

        points.b = 0

        // A finished stroke shorter than one spacing, such as a tap, gets ten dabs stacked on its
        // first point. Adding spacing to toDraw afterwards lifts it to at least spacing, so a
        // repeat call does not stamp the dot again.
        if (chunk.finished && length < spacing && toDraw1 < spacing && chunk.points.b > 0) {
            val firstPoint = FloatArray(2)
            chunk.points.b(0, firstPoint)
            lastPoint = firstPoint

            repeat(10) {
                points.a(points.b + 2)
                val data = points.a
                val size = points.b
                data[size] = lastPoint[0]
                data[size + 1] = lastPoint[1]
                points.b = size + 2
            }

            toDraw1 += spacing.toFloat()
        } else {

            while (toDraw1 < length && buffer[0] > 0) {
                buffer[0]--

                pathMeasure.getPosTan(toDraw1, lastPoint, tangent)

                // Each sample is mapped per axis as (x - d) / a and (y - e) / b before the whole
                // batch goes through matrix.
                lastPoint[0] = (((lastPoint[0]) - context.d) / context.a).toFloat()
                lastPoint[1] = (((lastPoint[1]) - context.e) / context.b).toFloat()

                points.a(points.b + 2)
                val data = points.a
                val size = points.b
                data[size] = lastPoint[0]
                data[size + 1] = lastPoint[1]
                points.b = size + 2

                toDraw1 += spacing.toFloat()

            }
        }
        if (toDraw1 < length) {
            buffer[0] = -1
        }

        val count = points.b
        matrix.mapPoints(points.a, 0, points.a, 0, count / 2)

        if (points.b > 0) {
            lineProgram?.apply {
                setPoints(points)
                enable(brushTexture.getGlProgram())

                GLES20.glDrawArrays(GLES20.GL_POINTS, 0, this.size / 2)

                if (this.bufferHandle != -1) {
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.bufferHandle)
                    RenderConfig.releaseAttribute(this.attributeLocation)
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)

                    ScopeHelper.afterDraw()
                }
            }

        }


        // Clearing the measured path after drawing means each drawStroke relies on the updatePath
        // call at its start to measure again.
        pathMeasure.setPath(null, false)


        return toDraw1
    }


    /**
     * Binds texture and sets u_color to the brush color premultiplied by its alpha: alpha 128 and
     * red 255 give a ≈ 0.502 and r ≈ 0.502. Uniform locations are looked up once and cached, with
     * -1 meaning not fetched yet.
     */
    fun getColorProgram(texture: FrameBufferTexture): ColorProgram {
        return colorProgram?.apply {
            use()
            if (imageHandle == -1) imageHandle = getUniform("u_image")
            texture.bindTexture(imageHandle, GLES20.GL_TEXTURE0)

            val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")
            val brush = chunk.brush

            val a = Color.alpha(brush.steps) / 255f
            val r = Color.red(brush.steps) * a / 255f
            val g = Color.green(brush.steps) * a / 255f
            val b = Color.blue(brush.steps) * a / 255f
            val alpha = Color.alpha(brush.steps) / 255f

            if (colorHandle == -1) colorHandle = getUniform("u_color")
            GLES20.glUniform4f(colorHandle, r, g, b, alpha)
        } ?: throw RuntimeException("call setupForGl()")
    }

    fun setChunk2(chunk: PaintChunk, context: RelativeContext) {
        this.context = context
        // The same chunk keeps its path and pathIndex, so later points are appended incrementally;
        // only a new chunk clears them and builds a new BrushTexture.
        if (chunk !== this.chunk) {
            this.chunk = chunk
            path.reset()

            val brush = chunk.brush
            brushTexture = BrushTexture(brush, context)

            pathIndex = 0
        }
    }

    /**
     * For the segment prev→current, the first control point is prev + (current - prevPrev) / 3 and
     * the second is current - (next - prev) / 3. With prev (0,0), current (3,0) and next (6,3),
     * the second control point is (1,-1).
     */
    @Synchronized
    fun updatePath() {
        val context = context ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")

        var i = pathIndex
        val pc = chunk.points
        val f = pc.b ushr 1
        val l = f - 1


        if (i == 0) {
            pc.b(i, prevPrevPoint)
            context.a(prevPrevPoint)
            path.moveTo(prevPrevPoint[0], prevPrevPoint[1])
            i++

            pathIndex = i
        }

        while (i <= l) {
            var pt1: FloatArray?
            var pt0: FloatArray?
            val pt2 = currentPoint
            pc.b(i, pt2)
            context.a(pt2)
            val pt3 = prevPoint
            pc.b(i - 1, pt3)
            context.a(pt3)
            // The last point has no successor, so its tangent falls back to current - prev.
            if (i < l) {
                pt1 = nextPoint
                pc.b(i + 1, pt1)
                context.a(pt1)
            } else {
                pt1 = null
            }

            // At index 1 there is no point before prev, so prev stands in and the first control
            // point uses current - prev.
            pt0 = if (i < 2) {
                pt3
            } else {
                val v1 = prevPrevPoint
                pc.b(i - 2, v1)
                context.a(v1)
                v1
            }

            val t0x: Float
            val t0y: Float
            if (pt1 == null) {
                t0x = (pt2[0] - pt3[0]) / 3f
                t0y = (pt2[1] - pt3[1]) / 3f
            } else {
                t0x = (pt1[0] - pt3[0]) / 3f
                t0y = (pt1[1] - pt3[1]) / 3f
            }

            val t1x = (pt2[0] - pt0[0]) / 3f
            val t1y = (pt2[1] - pt0[1]) / 3f

            path.cubicTo(
                pt3[0] + t1x,
                pt3[1] + t1y,
                pt2[0] - t0x,
                pt2[1] - t0y,
                pt2[0],
                pt2[1]
            )

            i++

            pathIndex = i
        }

        pathMeasure.setPath(path, false)
    }
}
