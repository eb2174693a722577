package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import app.request.RequestInfo
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings

/**
 * Applies the clarity of [ColorAdjustmentSettings]: the contrast of middle-sized detail (a wide
 * unsharp mask, its radius a hundredth of the image). Clarity 0 leaves the image as it is.
 */
class RoxClarityOperation : RoxImageOperation() {

    override fun process(source: Bitmap, requested: RequestInfo): Bitmap? {
        val clarity = stateHandler.getStateModel(ColorAdjustmentSettings::class.java).D()
        if (clarity == 0f) return null
        val radius = (maxOf(source.width, source.height) / 100).coerceAtLeast(2)
        return UnsharpMask.apply(source, clarity, radius)
    }
}
