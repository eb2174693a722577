/*
 * Spaces a four-column grid: 8 dp between columns, 15 dp above the first row and 10 dp above the
 * other rows.
 */
package sticker.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

/**
 * Adds horizontal and vertical spacing to each sticker preview item inside the grid.
 */
class StickerGridSpacing : RecyclerView.ItemDecoration() {

    private val spanCount = 4

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val columnIndex = position % spanCount
        val isTopRow = position < spanCount

        val horizontalSpacingPx = parent.context.dpToPx(8)
        // If 8 dp is 8 px, column 0 gets left 8 and right 2, and column 1 gets left 6 and right 4,
        // so each gap between two columns sums to 8.
        outRect.left = horizontalSpacingPx - horizontalSpacingPx * columnIndex / spanCount
        outRect.right = horizontalSpacingPx * (columnIndex + 1) / spanCount
        outRect.top = if (isTopRow) {
            parent.context.dpToPx(15)
        } else {
            parent.context.dpToPx(10)
        }
        outRect.bottom = 0
    }
}
