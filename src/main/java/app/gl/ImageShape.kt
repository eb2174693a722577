package app.gl

import android.graphics.Matrix
import android.graphics.RectF

/**
 * A rect of the image placed on the requested region of the output ([updateImageShape]), showing
 * a frame buffer's texture turned by [quarterTurns] quarter turns clockwise.
 */
class ImageShape(quarterTurns: Int) : GlShape() {
    private val corners = FloatArray(8)

    init {
        // Each quarter turn hands every strip corner the texture corner of its clockwise neighbour
        val order = intArrayOf(0, 1, 3, 2)
        val turned = FloatArray(8)
        for (i in 0 until 4) {
            val from = order[(order.indexOf(i) + quarterTurns.mod(4)) % 4]
            turned[i * 2] = FRAME_BUFFER_CORNERS[from * 2]
            turned[i * 2 + 1] = FRAME_BUFFER_CORNERS[from * 2 + 1]
        }
        texCoords.put(turned).position(0)
    }

    /** Places [rect] (image coordinates), moved by [transformation], on an output that shows [region]. */
    fun updateImageShape(rect: RectF, transformation: Matrix?, region: RectF) {
        corners[0] = rect.left; corners[1] = rect.top
        corners[2] = rect.right; corners[3] = rect.top
        corners[4] = rect.left; corners[5] = rect.bottom
        corners[6] = rect.right; corners[7] = rect.bottom
        transformation?.mapPoints(corners)
        for (i in 0 until 4) {
            corners[i * 2] = (corners[i * 2] - region.left) / region.width() * 2f - 1f
            corners[i * 2 + 1] = 1f - (corners[i * 2 + 1] - region.top) / region.height() * 2f
        }
        positions.put(corners).position(0)
    }
}
