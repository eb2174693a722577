package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import app.request.RequestInfo
import app.request.ResultTarget
import imaging.BitmapImage

/**
 * An operation of the chain that works on the pixels in memory: it takes the image that its
 * predecessor answers for the same request and answers with the copy that [process] makes of it,
 * or with that image itself while the operation changes nothing.
 */
abstract class RoxImageOperation : RoxOperation() {

    /** The changed copy of [source] for [requested], or null when the image stays as it is. */
    protected abstract fun process(source: Bitmap, requested: RequestInfo): Bitmap?

    /** It holds one changed copy of the image. */
    override fun getEstimatedMemoryConsumptionFactor(): Float = 1f

    /** A fresh set-up renders anew on its first request. */
    override fun setup() {
        isDirty = true
    }

    override fun doOperation(requested: RequestInfo, target: ResultTarget) {
        val image = sourceTextureAsRequested(requested)
        val pixels = image?.pixels
        if (image == null || pixels == null) {
            target.setReady(false)
            return
        }
        val result = process(pixels, requested)
        target.withImage(if (result == null) image else BitmapImage().also { it.bitmap = result })
    }

    /** A copy of [source] that may be changed. */
    protected fun mutableCopy(source: Bitmap): Bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
}
