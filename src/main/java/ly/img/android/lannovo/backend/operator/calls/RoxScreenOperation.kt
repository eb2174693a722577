package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import app.request.RequestInfo
import app.request.ResultTarget

/**
 * The last operation of the preview: it holds the frame the stage shows, the chain's image for the
 * stage's request ([frame]), taken anew whenever the preview is dirty.
 */
class RoxScreenOperation : RoxOperation() {

    /** The frame last rendered for the screen, or null before the first render. */
    @Volatile
    var frame: Bitmap? = null
        private set

    /** It keeps no copy: the frame is the predecessor's image. */
    override fun getEstimatedMemoryConsumptionFactor(): Float = 0f

    override fun setup() {
        frame = null
    }

    override fun doOperation(requested: RequestInfo, target: ResultTarget) {
        val image = sourceTextureAsRequested(requested)
        val pixels = image?.pixels
        if (image == null || pixels == null) {
            target.setReady(false)
            return
        }
        frame = pixels
        target.withImage(image)
    }
}
