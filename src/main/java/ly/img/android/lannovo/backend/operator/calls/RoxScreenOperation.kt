package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import app.request.Request
import app.request.RequestInfo
import app.request.ResultTarget
import geometry.CropRect
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.TransformSettings

/**
 * The last operation of the preview: it asks the chain for the picture the stage shows (the crop,
 * scaled down to fit the stage's bounds, when the request names no region) and holds it as
 * [frame], taken anew whenever the preview is dirty.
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
        val request = Request.obtain(requested)
        if (request.region.isEmpty) {
            val crop = CropRect.obtain()
            stateHandler.getStateModel(TransformSettings::class.java).fillCachedCropRect(crop)
            // Until the transform settings have taken the loaded image's size (on the main
            // thread), the crop has no size and there is nothing to show yet.
            if (!(crop.width() > 0f && crop.height() > 0f)) {
                crop.recycle()
                request.recycle()
                target.setReady(false)
                return
            }
            request.withRegion(crop)
            val stage = stateHandler.getStateModel(EditorShowState::class.java).M
            if (stage.width() > 0 && stage.height() > 0) {
                request.scale = maxOf(crop.width() / stage.width(), crop.height() / stage.height(), 1f)
            }
            crop.recycle()
        }
        val image = requestSourceAsTexture(request)
        request.recycle()
        val pixels = image?.pixels
        if (image == null || pixels == null) {
            target.setReady(false)
            return
        }
        frame = pixels
        target.withImage(image)
    }
}
