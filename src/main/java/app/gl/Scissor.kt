package app.gl

import android.graphics.RectF

/** A scissor box: between [begin] and [end] drawing is limited to the rect last [apply]d; before that nothing is cut. */
class Scissor {
    private val scissor = GlScissor()
    private var hasRect = false

    /** Limits drawing to [clipRect] of an output that shows [region]. */
    fun apply(clipRect: RectF, region: RectF) {
        scissor.setClipRect(clipRect, region)
        hasRect = !clipRect.isEmpty && !region.isEmpty
    }

    fun begin() = if (hasRect) scissor.enable() else scissor.disable()

    fun end() = scissor.disable()
}
