package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.request.RequestInfo
import app.request.ResultTarget
import imaging.BitmapImage
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.model.state.LoadSettings
import textures.GlImageTexture

/**
 * The first operation of the editor's chain: decodes the source image (LoadSettings.source) and
 * answers each request with the part its region covers, at the request's size. The filter previews
 * take a small copy of the source ([filterPreviewInputTexture]).
 */
class RoxLoadOperation : RoxOperation() {
    private var source: Bitmap? = null

    /** It holds the decoded source: one image's worth. */
    override fun getEstimatedMemoryConsumptionFactor(): Float = 1f

    override fun setup() {
        source = null
    }

    /** The source changed: it is decoded again on the next render. */
    fun invalidateSource() {
        source = null
        flagAsDirty()
    }

    override fun doOperation(requested: RequestInfo, target: ResultTarget) {
        val image = source ?: decodeSource()?.also {
            source = it
            updatePreview(it)
        }
        if (image == null) {
            target.setReady(false)
            return
        }
        val region = Rect()
        requested.region.roundOut(region)
        val out = Bitmap.createBitmap(requested.width.coerceAtLeast(1), requested.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(image, region, Rect(0, 0, out.width, out.height), paint)
        target.withImage(BitmapImage().also { it.bitmap = out })
    }

    private fun decodeSource(): Bitmap? {
        val uri = stateHandler.getStateModel(LoadSettings::class.java).source ?: return null
        return AppContext.getAppContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }

    /** Uploads the source, scaled to [PREVIEW_SIZE] on its longer side, for the filter previews (on the GL thread). */
    private fun updatePreview(image: Bitmap) {
        val scale = PREVIEW_SIZE / maxOf(image.width, image.height, 1).toFloat()
        val small = Bitmap.createScaledBitmap(image, maxOf(1, (image.width * scale).toInt()), maxOf(1, (image.height * scale).toInt()), true)
        filterPreviewInputTexture = (filterPreviewInputTexture ?: GlImageTexture()).also { it.setData(small) }
    }

    companion object {
        private const val PREVIEW_SIZE = 128f
        private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

        /** The small copy of the source that the filter previews draw; null until a source is loaded. */
        @JvmStatic
        @Volatile
        var filterPreviewInputTexture: GlImageTexture? = null
            private set
    }
}
