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

        /** The padding thumbs: dragging one resizes the box's padding. */
        val TYPE_RESIZE get() = ROTATION_ID
    }

    /** The image → screen matrix of the layer the handles frame, and its inverse (pooled; recycled when replaced). */
    var transformation: geometry.ShowStateTransformation? = null
    var inverseTransformation: geometry.ShowStateTransformation? = null

    /** An inverted design: its handles are drawn dark, and [showBackground] fills the box. */
    var inverted = false
    private var backgroundColor: Int? = null
    private val backgroundPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)

    /** The padding of the box as a part of its larger side: how far out the thumbs sit. */
    var scale: Float
        get() = marginRatio
        set(value) { marginRatio = value }

    /** The turn of the box on screen, in degrees. */
    override var rotation: Float
        get() = angle
        set(value) { angle = value }

    fun setCenterX(centerX: Float) { x = centerX }

    fun setCenterY(centerY: Float) { y = centerY }

    /** Sizes the box to the layer's [width] × [height] on screen and lays the handles out around it. */
    fun setSize(width: Float, height: Float) = setContentSize(width, height)

    /** Lays the handles out again for the current size and padding. */
    fun update() = layout(measureWidth(), measureHeight())

    fun showBackground(color: Int) { backgroundColor = color }

    fun hideBackground() { backgroundColor = null }

    /** Maps the box's own coordinates onto the screen: centred on ([x], [y]) and turned by [rotation]. */
    fun currentTransformation(): android.graphics.Matrix = placement

    /** The visible, selectable handle under the screen point ([point] 0 and 1), or null. */
    fun findHandle(point: FloatArray): FileIndexAction? {
        val local = floatArrayOf(point[0], point[1]).also { matrix.mapPoints(it) }
        return allHandles.firstOrNull { handle ->
            handle.visible && handle.selectable && handle.rect.let { rect ->
                rect.inset(-density * 8f, -density * 8f)
                rect.contains(local[0], local[1]).also { rect.recycle() }
            }
        }
    }

    override fun draw(canvas: android.graphics.Canvas) {
        canvas.save()
        canvas.concat(currentTransformation())
        backgroundColor?.let {
            backgroundPaint.color = it
            canvas.drawRect(0f, 0f, length, thickness, backgroundPaint)
        }
        super.draw(canvas)
        canvas.restore()
    }
}
