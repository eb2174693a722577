/*
 * Draws a sample brush stroke as a preview. When the view is resized, it insets the view bounds by
 * the brush size plus 10 dp, wraps that rectangle in a RelativeContext and calls rebuildPreview.
 * rebuildPreview records a fixed four-point stroke with the current size, hardness and color into
 * a BrushPathRenderer. Each draw walks that renderer's path and stamps the brush bitmap along it.
 * A color-matrix paint on a hardware layer tints and fades everything the view draws.
 * rebuildPreview needs relativeContext, so it only works after the first onSizeChanged.
 */
package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dallezo.BrushPathRenderer
import ly.img.android.lannovo.utils.RelativeContext
import painting.PaintSession
import painting.StrokeParams
import pooling.ObjectRecycler
import kotlin.math.ceil
import kotlin.math.max

open class BrushToolPreviewView : RecyclerView {
    val curve = PaintSession()
    private var brushChunk: BrushPathRenderer? = null

    var relativeContext: RelativeContext? = null

    var size: Double = 0.05f.toDouble()
    var color: Int = -0x1
    var hardness: Float = 1f

    /**
     * defStyleAttr is not forwarded; 0 is passed instead. Without setWillNotDraw(false), the view
     * group would skip onDraw.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, size 0.05 at density 2 gives ceil(0.05 + 20) = 21 px on each side.
        val padding = ceil(size + 10 * resources.displayMetrics.density).toInt()
        // Rect taken from a shared object pool
        val rect = ObjectRecycler.Pool.obtain() as Rect
        rect.set(padding, padding, w - padding, h - padding)
        relativeContext = RelativeContext(rect)
        rebuildPreview()
    }

    public override fun onDraw(c: Canvas) {
        super.onDraw(c)

        brushChunk?.let {
            synchronized(it) {
                it.updatePath()
                val tangent = it.tangent
                val lastPoint = it.lastPoint

                val length = it.pathMeasure.length
                val context = it.context
                    ?: throw RuntimeException("call setChunk(...) before use")

                val brushTexture = it.brushTexture
                        ?: throw RuntimeException("call setChunk(...) before use")
                val paintChunk = it.chunk ?: throw RuntimeException("call setChunk(...) before use")

                var distance = 0.0f
                // The step is the brush spacing times scale, but never below 1 while scale is
                // positive, so the loop always advances. For example, spacing 0.01 and scale 500
                // give max(0.01, 0.002) * 500 = 5.
                val step = max(paintChunk.brush.spacing, 1.0 / context.scale) * context.scale

                while (distance < length) {
                    it.pathMeasure.getPosTan(distance, lastPoint, tangent)
                    it.lastPoint = lastPoint

                    // Maps the path point back into relative coordinates, then into the texture's
                    // own context, shifted by brushSize on x and brushRadius on y.
                    val x = (lastPoint[0] - context.offsetX) / context.scaleX
                    val y = (lastPoint[1] - context.offsetY) / context.scaleY

                    c.drawBitmap((brushTexture.brushBitmap.value as Bitmap),
                        (x * brushTexture.context.scaleX + brushTexture.context.offsetX - brushTexture.brushSize).toFloat(),
                        (y * brushTexture.context.scaleY + brushTexture.context.offsetY - brushTexture.brushRadius).toFloat(),
                        brushTexture.paint
                    )
                    distance += step.toFloat()
                }
                // Resets the measure so its length is 0 until updatePath reloads it on the next
                // draw.
                it.pathMeasure.setPath(null, false)
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * relativeContext!! throws if this runs before onSizeChanged has set it.
     */
    fun rebuildPreview() {
        val strokeParams = StrokeParams(size, hardness.toDouble(), color)

        this.curve.run {
            // Clearing first leaves only this one sample stroke in the session.
            this.chunks.clear()

            val chunk = this.startChunk(strokeParams)

            // These points lie in the unit square and zigzag from (0,0) to (1,1).
            this.addPoint(0f, 0f)
            this.addPoint(0.25f, 1f)
            this.addPoint(0.5f, 0f)
            this.addPoint(1f, 1f)

            this.endChunk()

            val brush = BrushPathRenderer(chunk, relativeContext!!)
            brushChunk = brush

            val brushColor = brush.chunk?.brush?.steps ?: 0xFFFFFFFF.toInt()
            // The matrix drops the source RGB and substitutes brushColor's channels as constant
            // offsets. Source alpha passes through unchanged.
            val colorMatrixColorFilter = ColorMatrixColorFilter(
                floatArrayOf(
                    0f, 0f, 0f, 0f, Color.red(brushColor).toFloat(),
                    0f, 0f, 0f, 0f, Color.green(brushColor).toFloat(),
                    0f, 0f, 0f, 0f, Color.blue(brushColor).toFloat(),
                    0f, 0f, 0f, 1f, 0f
                )
            )
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.colorFilter = colorMatrixColorFilter
            // Takes the top byte as alpha, so 0x80FFFFFF gives 128. The fallback 0xFFFFFFFF gives
            // opaque white.
            paint.alpha = brushColor.and(0xFF000000.toInt()).ushr(24)

            setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }
}
