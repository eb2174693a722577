package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import android.graphics.Canvas
import app.lannovo.view.CanvasDrawable
import app.request.RequestInfo
import ly.img.android.lannovo.backend.model.state.LayerListSettings

/**
 * Draws the layers of [LayerListSettings] (stickers, text, brush strokes), bottom first, over the
 * image, in image coordinates mapped to the request. With no layer to draw the image stays as it is.
 */
class RoxLayerCombineOperation : RoxImageOperation() {

    override fun process(source: Bitmap, requested: RequestInfo): Bitmap? {
        val settings = stateHandler.getStateModel(LayerListSettings::class.java)
        settings.D()
        val layers = try {
            settings.O.mapNotNull { (it.J() as? CanvasDrawable)?.takeIf { layer -> layer.shouldDraw() } }
        } finally {
            settings.P()
        }
        if (layers.isEmpty()) return null
        val out = mutableCopy(source)
        val canvas = Canvas(out)
        val scale = 1f / requested.scaleWithBase
        canvas.scale(scale, scale)
        canvas.translate(-requested.region.left, -requested.region.top)
        layers.forEach { it.draw(canvas) }
        return out
    }
}
