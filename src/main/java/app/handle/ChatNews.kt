package app.handle

import android.graphics.Canvas
import ly.img.android.lannovo.utils.m0_2
import kotlin.math.max

/**
 * A group of handles around a box of [width] × [height] (at least [minWidth] × [minHeight]);
 * [layout] places the handles of [allHandles], [offset] is the room kept outside the box for them.
 */
abstract class ChatNews : FileIndexAction() {
    val allHandles = ArrayList<FileIndexAction>()
    var minWidth = 0f
    var minHeight = 0f
    var offset = 0f

    open fun measureWidth(): Float = max(width, minWidth)

    open fun measureHeight(): Float = max(height, minHeight)

    /** Places the handles for a box of [width] × [height]. */
    abstract fun layout(width: Float, height: Float)

    override fun draw(canvas: Canvas) {
        for (handle in allHandles) {
            if (!handle.visible) continue
            canvas.save()
            canvas.concat(handle.placement)
            handle.draw(canvas)
            canvas.restore()
        }
    }

    /** The distance to the closest visible, selectable handle. */
    override fun distanceTo(imageTransformState: m0_2): Float =
        allHandles.filter { it.visible && it.selectable }.minOfOrNull { it.distanceTo(imageTransformState) }
            ?: Float.MAX_VALUE

    companion object {
        /** The next free handle id; each kind of handle takes one. */
        var nextId = 1
    }
}
