package ly.img.android.lannovo.backend.decoder.vector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint

import androidx.annotation.Keep

import com.google.android.gms.internal.measurement.c2_2

import geometry.CropRect

import id.co.velrotro.app.R

import java.lang.ref.WeakReference

import kotlin.math.ceil
import kotlin.math.max

import ly.img.android.IMGLY
import ly.img.android.lannovo.backend.decoder.Decoder
import ly.img.android.lannovo.backend.model.constant.ViewStateSet
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.c0_2
import ly.img.android.lannovo.utils.f

import app.playback.ImageSize

import app.shared.AppUtils

import tasks.TaskExtensions

/**
 * The CanvasDecoder can handle every Vector Calls that draw on a [Canvas].
 *
 * It uses [CanvasDecoderDrawable]s to ask for its size and to draw to the [Canvas]
 *
 */
@Keep
open class CanvasDecoder constructor(
    context: Context, private var drawClass: Class<out CanvasDecoderDrawable>,
    private var metadata: Map<String, String?>? = null
) : Decoder() {
    /**
     * Weak reference to the context that is passed to the drawable constructor.
     */
    private val contextValue = WeakReference(context)

    /**
     * This instance of an [CanvasDecoderDrawable] is used when [drawClass] can't be instantiated.
     */
    private val brokenDrawable: CanvasDecoderDrawable = object : CanvasDecoderDrawable(context) {
        // The fallback drawable is a fixed 1024 x 1024, whatever size was asked for.
        override fun calculateSize(): ImageSize {
            return ImageSize(1024, 1024, 0)
        }

        override fun draw(canvas: Canvas) {
            // Draw an error notice on a black square
            val paint: TextPaint = TextPaint()
            paint.color = Color.BLACK
            paint.textSize = 100f
            paint.textAlign = Paint.Align.CENTER

            val width = 1024f
            val height = 1024f
            // Paint fills by default, so the whole square becomes black before the color is
            // switched for the text.
            canvas.drawRect(0f, 0f, width, height, paint)
            paint.color = Color.WHITE
            val metrics = paint.getFontMetrics()
            val textHeight = metrics.bottom - metrics.top
            // This centers the three lines vertically; with a textHeight of 120, the baselines
            // fall at 332, 452 and 572.
            var offset = 0.5f * height - 1.5f * textHeight
            canvas.drawText("Can't create Class", width * 0.5f, offset, paint)
            offset += textHeight
            canvas.drawText("this could be a", width * 0.5f, offset, paint)
            canvas.drawText("Proguard/R8 Issue", width * 0.5f, offset + textHeight, paint)
        }
    }

    /**
     * Constructors are tried in order: (Context, Map), then (Context), then none. The context
     * comes from a weak reference and may be null if it has been collected.
     */
    internal val drawInstance: c0_2<CanvasDecoderDrawable> =
        c0_2<CanvasDecoderDrawable>(null, null, create@{
            try {
                try {
                    return@create drawClass.getConstructor(Context::class.java, Map::class.java)
                        .newInstance(contextValue.get(), metadata)
                } catch (e: NoSuchMethodException) {
                    // A missing (Context) constructor is ignored here, so the code falls through
                    // to the no-argument constructor below.
                    try {
                        return@create drawClass.getConstructor(Context::class.java).newInstance(contextValue.get())
                    } catch (e1: NoSuchMethodException) {
                        // fall back to the constructor without parameters
                    }
                }
            } catch (e: Exception) {
                // Any other failure in the first two attempts returns the fallback drawable.
                return@create brokenDrawable
            }
            try {
                // Only InstantiationException is caught here; other exceptions from newInstance
                // propagate to the caller.
                drawClass.newInstance()
            } catch (e: InstantiationException) {
                // the message is built but not logged
                "\n" + """
                    Can't create new ${drawClass.name}(context),
                    because you need a constructor with the context parameter only OR without any parameter.
                    If you have this constructor this could be a proguard issue.
                 """.trimIndent()
                brokenDrawable
            }
        }, 3)

    /**
     * Draws the drawable into a new bitmap, limited to [slice] if given and downscaled by [sampleSize].
     */
    private fun drawAsBitmap(slice: CropRect?, sampleSize: Float): Bitmap {
        var bitmap: Bitmap
        val canvas: Canvas
        if (slice != null) {
            // Both sides are clamped to at least 1 because createBitmap throws for a zero size.
            // For example, a slice 300 wide at sampleSize 2 gives 150.
            bitmap = Bitmap.createBitmap(
                max(
                    1.0,
                    AppUtils.roundFloatToInt((slice.width() / sampleSize).toFloat())
                        .toDouble()
                ).toInt(),
                max(
                    1.0,
                    AppUtils.roundFloatToInt((slice.height() / sampleSize).toFloat())
                        .toDouble()
                ).toInt(),
                Bitmap.Config.ARGB_8888
            )
            canvas = Canvas(bitmap)
            // The translation is set before the scale, so it is measured in bitmap pixels, not in
            // drawable units.
            canvas.translate(-slice.left, -slice.top)
        } else {
            bitmap = Bitmap.createBitmap(
                max(1.0, AppUtils.roundFloatToInt((size.width / sampleSize)).toDouble()).toInt(),
                max(1.0, AppUtils.roundFloatToInt((size.height / sampleSize)).toDouble()).toInt(),
                Bitmap.Config.ARGB_8888
            )
            canvas = Canvas(bitmap)
        }

        val scaleFactor = 1f / sampleSize
        // Saving and restoring in finally undoes the scale even if draw throws.
        canvas.save()
        try {
            canvas.scale(scaleFactor, scaleFactor)
            // If no instance is available, the bitmap stays fully transparent.
            drawInstance.value?.draw(canvas)
        } finally {
            canvas.restore()
        }

        // Detaching the canvas keeps it from drawing into the bitmap after it has been returned.
        canvas.setBitmap(null)
        return bitmap
    }

    /**
     * Calculates the [CropRect] of [region] relative to [bounds], adjusted to the sample size.
     */
    fun calculateImageSlice(bounds: RectF, region: RectF): CropRect {
        val sampleSize = calculateExactSample(bounds.width(), bounds.height(), true);

        return CropRect.obtain().also {
            it.set(region)
            it.offset(-bounds.left, -bounds.top)
            it.applySampleSize(sampleSize)
        }
    }

    /**
     * Returns the size of the drawable, or [ImageSize.EMPTY] if it is not available.
     */
    override fun decodeSize(): ImageSize {
        // When this check holds, the size is computed in a runAsync task while this thread polls
        // every 1 ms; any exception gives ImageSize.EMPTY.
        if (ThreadUtils.d_2.g()) {
            // the message is built but not logged
            "DecodeSize in mainThread not allowed\n" + c2_2.Q()
            try {
                val mainJob = ThreadUtils.e_2<ImageSize>()
                val done = mainJob.a
                done.set(false)
                TaskExtensions.runAsync {
                    try {
                        mainJob.b =
                            drawInstance.value?.size ?: ImageSize.EMPTY
                    } finally {
                        done.set(true)
                    }
                }
                // done is set when the task ends, after b has been stored if it succeeded; a
                // failed task leaves b null.
                while (!done.get()) { // Wait till the job has stored the size.
                    Thread.sleep(1)
                }
                val result = mainJob.b
                // Clearing b stops the shared job object from holding on to the last size.
                mainJob.b = null
                return result as ImageSize
            } catch (e: Exception) {
                e.printStackTrace()
                return ImageSize.EMPTY
            }
        }


        return drawInstance.value?.size ?: ImageSize.EMPTY
    }

    /**
     * This returns a [Bitmap] of the whole drawable for the wanted bounds.
     */
    override fun getBitmap(
        boundsWidth: Int,
        boundsHeight: Int,
        fitIntoBounds: Boolean,
        state: ViewStateSet?
    ): Bitmap {
        return drawAsBitmap(null, calculateExactSample(boundsWidth.toFloat(), boundsHeight.toFloat(), true))
    }

    /**
     * This is the Default [Drawable] of the Decoder. It shows a broken or missing file image.
     */
    override fun getDrawable(): Drawable {
        // If the resource cannot be decoded, an immutable ARGB_8888 copy of f.a is used, so this
        // never returns a drawable without a bitmap.
        return BitmapDrawable(
            IMGLY.getAppResource(), BitmapFactory.decodeResource(
                IMGLY.getAppResource(),
                // Use This Resource R.drawable.imgly_broken_or_missing_file to show an Broken Or Missing File Image
                R.drawable.imgly_broken_or_missing_file
            ) ?: f.a.copy(Bitmap.Config.ARGB_8888, false)
        )
    }

    override fun getBitmap(bounds: RectF, region: RectF): Bitmap {
        val slice = calculateImageSlice(bounds,region)
        val bitmap = drawAsBitmap(
            slice,
            calculateExactSample(bounds.width(), bounds.height(), true)
        )
        slice.recycle()
        return bitmap
    }

    /**
     * This tells the Decoder that the source was changed.
     */
    fun invalidate() {
        // The instance is reset before the size is invalidated, so the next size request comes
        // from a freshly created drawable.
        c0_2.b(drawInstance)
        super.invalidateSize()
    }

    /**
     * @return returns `true` as this class is only used for Vector calls.
     */
    override fun isVector(): Boolean {
        return true
    }

    /**
     * Renders the given [slice] with the given sample size.
     */
    override fun getBitmap(slice: CropRect, sampleSize: Int): Bitmap {
        return drawAsBitmap(slice, sampleSize.toFloat())
    }

    companion object {

        private val density = IMGLY.getAppResource().displayMetrics.density
        /**
         * 16384 is multiplied by density twice; at density 2 this gives 65536.
         */
        private val maxCacheSize = ceil((16384 * density).toDouble() * density).toInt()

    }
}
