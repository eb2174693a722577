package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import app.request.RequestInfo
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.WatermarkSettings

/**
 * Draws the watermark of [WatermarkSettings] over the image at its alignment, inset and size. The
 * image is decoded once and again after [needsReload] is set; [I] asks for its place to be laid
 * out anew. Without a watermark the image stays as it is.
 */
class RoxWatermarkOperation : RoxImageOperation() {

    /** The decoded watermark, or null while none is loaded. */
    @Volatile
    var watermarkImage: Bitmap? = null

    /** Whether [watermarkImage] holds the settings' current image (also when that is none). */
    @Volatile
    var isWatermarkLoaded = false

    /** Set when the settings' image changed: the next render decodes it again. */
    @Volatile
    var needsReload = false

    /** Set when the watermark's size changed: the next render lays out its place anew. */
    @JvmField
    @Volatile
    var I = false

    private val place = RectF()

    override fun process(source: Bitmap, requested: RequestInfo): Bitmap? {
        val settings = stateHandler.getStateModel(WatermarkSettings::class.java)
        if (needsReload || !isWatermarkLoaded) {
            needsReload = false
            watermarkImage = settings.image?.let { uri ->
                AppContext.getAppContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
            isWatermarkLoaded = true
            I = true
        }
        val mark = watermarkImage ?: return null
        if (I || place.isEmpty) {
            I = false
            layOut(mark, settings)
        }
        val out = mutableCopy(source)
        val canvas = Canvas(out)
        val scale = 1f / requested.scaleWithBase
        canvas.scale(scale, scale)
        canvas.translate(-requested.region.left, -requested.region.top)
        canvas.drawBitmap(mark, Rect(0, 0, mark.width, mark.height), place, paint)
        return out
    }

    /** Places the watermark in image coordinates. */
    private fun layOut(mark: Bitmap, settings: WatermarkSettings) {
        val size = stateHandler.getStateModel(LoadState::class.java).getImageSize()
        val shorter = minOf(size.width, size.height).toFloat()
        val longest = settings.size * shorter
        val aspect = mark.width / mark.height.coerceAtLeast(1).toFloat()
        val w = if (aspect >= 1f) longest else longest * aspect
        val h = if (aspect >= 1f) longest / aspect else longest
        val inset = settings.inset * shorter
        val outer = Rect(0, 0, size.width, size.height)
        val inner = Rect()
        Gravity.apply(settings.alignment, w.toInt(), h.toInt(), outer, inset.toInt(), inset.toInt(), inner, 0)
        place.set(inner)
    }

    override fun onRelease() {
        super.onRelease()
        watermarkImage = null
        isWatermarkLoaded = false
    }

    companion object {
        private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    }
}
