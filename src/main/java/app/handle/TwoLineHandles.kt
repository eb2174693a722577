/*
 * Extends the corner frame with two vertical bars, one on each side, that share HANDLE_ID and the
 * corner colour; it also widens offset by 28 × density.
 */
package app.handle

/**
 * Corner handles with an additional line handle on the left and on the right side.
 */
class TwoLineHandles : CornerHandles() {
    val lineHandles2: List<LineHandle> = List(2) { LineHandle(4f, CornerHandle.CORNER_COLOR).apply {
        width = this@TwoLineHandles.density * 28f
        visible = true
        selectable = true
        this@TwoLineHandles.anchorX = 0.5f
        this@TwoLineHandles.anchorY = 0.5f
        angle = 90f
    }}.also {
        it.forEach { handle -> allHandles.add(handle) }
        offset += density * 28f
        it[0].id = HANDLE_ID
        it[1].id = HANDLE_ID
    }

    /**
     * After the corners are placed, the bars sit at x = 1 and x = 1 + width, each centred on half
     * the height by its length.
     */
    override fun layout(width: Float, height: Float) {
        super.layout(width, height)
        lineHandles2.apply {
            this[0].x = 1f
            this[0].y = height / 2f - this[0].length / 2f
            this[1].x = 1f + width
            this[1].y = height / 2f - this[1].length / 2f
        }
    }

    companion object {
        val HANDLE_ID = app.handle.ChatNews.Companion.nextId ++
    }
}
