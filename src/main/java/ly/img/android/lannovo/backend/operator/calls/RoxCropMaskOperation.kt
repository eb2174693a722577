package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.request.RequestInfo
import ly.img.android.lannovo.backend.model.state.CropMaskSettings
import ly.img.android.lannovo.backend.model.state.LoadState

/**
 * Rounds the image's corners by the radius of [CropMaskSettings] (in image pixels); the cut-off
 * corners are transparent. Radius 0 leaves the image as it is.
 */
class RoxCropMaskOperation : RoxImageOperation() {

    override fun process(source: Bitmap, requested: RequestInfo): Bitmap? {
        val radius = stateHandler.getStateModel(CropMaskSettings::class.java).radius
        if (radius <= 0) return null
        val size = stateHandler.getStateModel(LoadState::class.java).getImageSize()
        val scale = 1f / requested.scaleWithBase
        val region = requested.region
        // The whole image's outline, in the request's pixels.
        val outline = RectF(
            -region.left * scale, -region.top * scale,
            (size.width - region.left) * scale, (size.height - region.top) * scale
        )
        if (size.width <= 0 || size.height <= 0) outline.set(0f, 0f, source.width.toFloat(), source.height.toFloat())
        val out = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        Canvas(out).drawRoundRect(outline, radius * scale, radius * scale, paint)
        return out
    }
}
