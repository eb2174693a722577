/*
 * Lays out a rectangular selection frame made of four corner brackets and four line handles that
 * join them. Each handle is created in declaration order, tagged with its own id and appended to
 * allHandles, so the list holds the corners first and the lines after them. layout pins three
 * corners to the frame's edges and then fits each line into the gap between the two corners it
 * joins.
 */
package app.handle

/**
 * Corner Handles
 */
open class CornerHandles : app.handle.ChatNews() {
    val topLeftHandle: CornerHandle = app.handle.CornerHandle(app.handle.CornerHandle.Corner.TOP_LEFT).apply {
        id = app.handle.CornerHandles.ID_TOP_LEFT
        allHandles += this
    }
    val topRightHandle: CornerHandle = app.handle.CornerHandle(app.handle.CornerHandle.Corner.TOP_RIGHT).apply {
        id = app.handle.CornerHandles.ID_TOP_RIGHT
        allHandles += this
    }
    val bottomLeftHandle: CornerHandle = app.handle.CornerHandle(app.handle.CornerHandle.Corner.BOTTOM_LEFT).apply {
        id = app.handle.CornerHandles.ID_BOTTOM_LEFT
        allHandles += this
    }
    val bottomRightHandle: CornerHandle = app.handle.CornerHandle(app.handle.CornerHandle.Corner.BOTTOM_RIGHT).apply {
        id = app.handle.CornerHandles.ID_BOTTOM_RIGHT
        allHandles += this
    }
    /**
     * Index 0 is the top edge, 1 the bottom, 2 the left and 3 the right, as layout assigns them.
     */
    val lineHandles: List<LineHandle> = List(4) { LineHandle() }.also {
        allHandles += it
    }
    init {
        // Two corner handles plus the gaps next to them
        minWidth = (2f * 5f + 14f * 2f) * density
        // At density 2 the floor is (10 + 28) × 2 = 76 px, and the height keeps the same floor, so
        // the minimum frame is square; the anchors centre the frame on its position.
        minHeight = minWidth
        anchorX = 0.5f
        anchorY = 0.5f
    }

    /**
     * Adds 8 × density on both sides, so at density 2 a measured height of 100 becomes 132.
     */
    final override fun measureHeight() = super.measureHeight() + 8f * density * 2f

    final override fun measureWidth() = super.measureWidth() + 8f * density * 2f

    /**
     * The top-left corner is not moved, so the frame's origin is its top-left. The other three go
     * to (width, 0), (width, height) and (0, height) before any line is placed, because each line
     * reads the corner rects.
     */
    override fun layout(width: Float, height: Float) {
        topLeftHandle.also { topLeft ->
            topRightHandle.also { topRight ->
                bottomRightHandle.also { bottomRight ->
                    bottomLeftHandle.also { bottomLeft ->
                        topRight.x = width
                        topRight.y = 0f
                        bottomRight.x = width
                        bottomRight.y = height
                        bottomLeft.x = 0f
                        bottomLeft.y = height

                        lineHandles.also { dashes ->
                            val topLeftRect = topLeft.rect
                            val topRightRect = topRight.rect
                            // The top line starts 5 × density right of the top-left bracket and
                            // stops 5 × density short of the top-right one; placeBetween turns
                            // this left-to-right pair into an angle of 360.
                            dashes[0].placeBetween(
                                x1 = topLeftRect.right + 5f * density,
                                y1 = topLeftRect.top,
                                x2 = topRightRect.left - 5f * density,
                                y2 = topRightRect.top,
                                linePosition = LineHandle.LinePosition.TOP
                            )
                            // Each rect read from a handle is recycled as soon as its edges have
                            // been taken.
                            topLeftRect.recycle()
                            topRightRect.recycle()

                            val bottomLeftRect = bottomLeft.rect
                            val bottomRightRect = bottomRight.rect
                            dashes[1].placeBetween(
                                x1 = bottomLeftRect.right + 5f * density,
                                y1 = bottomLeftRect.bottom,
                                x2 = bottomRightRect.left - 5f * density,
                                y2 = bottomRightRect.bottom,
                                linePosition = LineHandle.LinePosition.TOP
                            )
                            bottomLeftRect.recycle()
                            bottomRightRect.recycle()

                            val leftTopRect = topLeft.rect
                            val leftBottomRect = bottomLeft.rect
                            // The left line runs downward from the top-left bracket to the
                            // bottom-left one, which gives an angle of 90.
                            dashes[2].placeBetween(
                                x1 = leftTopRect.left,
                                y1 = leftTopRect.bottom + 5f * density,
                                x2 = leftBottomRect.left,
                                y2 = leftBottomRect.top - 5f * density,
                                linePosition = LineHandle.LinePosition.TOP
                            )
                            leftTopRect.recycle()
                            leftBottomRect.recycle()

                            val rightTopRect = topRight.rect
                            val rightBottomRect = bottomRight.rect
                            // The right line is passed from bottom to top, so its angle comes out
                            // as 270 rather than 90.
                            dashes[3].placeBetween(
                                x1 = rightBottomRect.right,
                                y1 = rightBottomRect.top - 5f * density,
                                x2 = rightTopRect.right,
                                y2 = rightTopRect.bottom + 5f * density,
                                linePosition = LineHandle.LinePosition.TOP
                            )
                            rightTopRect.recycle()
                            rightBottomRect.recycle()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Each id takes the next value of the shared counter, so the four corners get four
         * consecutive ids.
         */
        val ID_TOP_LEFT = nextId++
        val ID_TOP_RIGHT = nextId++
        val ID_BOTTOM_LEFT = nextId++
        val ID_BOTTOM_RIGHT = nextId++
    }
}
