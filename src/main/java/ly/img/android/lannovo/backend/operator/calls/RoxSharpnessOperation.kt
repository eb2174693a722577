package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import app.request.RequestInfo
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings

/**
 * Applies the sharpness of [ColorAdjustmentSettings]: the contrast of fine detail (an unsharp
 * mask of one pixel). Sharpness 0 leaves the image as it is.
 */
class RoxSharpnessOperation : RoxImageOperation() {

    override fun process(source: Bitmap, requested: RequestInfo): Bitmap? {
        val sharpness = stateHandler.getStateModel(ColorAdjustmentSettings::class.java).H()
        if (sharpness == 0f) return null
        return UnsharpMask.apply(source, sharpness * 2f, 1)
    }
}
