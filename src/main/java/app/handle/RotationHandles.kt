package app.handle

import kotlin.math.max

/**
 * Rotation [Handle]
 */
class RotationHandles : CornerHandles() {
    var highlighted: Boolean = false

    val handles: List<ImageHandle> = List(2) { ImageHandle(ImageHandle.Alignment.CENTER).apply {
        this@RotationHandles.width = this@RotationHandles.density * 28f
        // highlighted is still false at this point, so both handles start hidden and unselectable.
        visible = highlighted
        selectable = highlighted
    }}.also {
        it.forEach { handle -> allHandles.add(handle) }
        offset += density * 28f
        it[0].id = ROTATION_ID
        it[1].id = ROTATION_ID
    }
    var marginRatio: Float = 0.1f
    var contentWidth: Float = 0f
    var contentHeight: Float = 0f
    override fun layout(width: Float, height: Float) {
        super.layout(width, height)
        // The handles sit outside the box by the larger of offset and marginRatio of the larger
        // content side. Content 400 by 300 gives 40.
        max(max(contentWidth, contentHeight) * marginRatio, offset).let { margin ->
            handles.apply {
                this[0].x = width / 2f
                this[0].y = 0f - margin
                this[1].x = width / 2f
                this[1].y = height + margin
                // The bottom handle is turned to face the other way.
                this[1].angle = 180f
            }
        }
    }

    /**
     * Stores the content size, then lays out at the measured size, which includes the 8 dp padding
     * on each side.
     */
    fun setContentSize(width: Float, height: Float) {
        contentWidth = width
        contentHeight = height
        this.width = width
        this.height = height
        val width = measureWidth()
        val height = measureHeight()
        layout(width, height)
    }

    companion object {
        val ROTATION_ID = nextId++
    }
}
