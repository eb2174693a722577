/*
 * Sets per-cell padding in the shared media grid. Thumbnails get left and right insets from their
 * column and a top gap once they are past their section's first row. Headers other than the first
 * get topSpacing above them.
 */
package app.data.sharedmedia

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    val spanCount: Int,
    val spacing: Int,
    val topSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // Only adapters that implement GridSpanRules get offsets; for others outRect is left
        // untouched.
        val adapter = parent.getChildViewHolder(view).bindingAdapter as? GridSpanRules ?: return

        if (adapter.isLastInRow(position)) {
            // In both adapters here, isLastInRow is true for any thumbnail, and getSpanSize is the
            // item's index after its section header. For example, spanCount 3, spacing 12 and
            // index 4 give column 1, left 12*1/3=4 and right 12-12*2/3=4.
            val index = adapter.getSpanSize(position)
            val column = index % spanCount
            outRect.left = spacing * column / spanCount
            outRect.right = spacing - (spacing * (column + 1) / spanCount)
            // An index below spanCount means the thumbnail is in the first row under its header,
            // so it gets no top gap.
            if (index >= spanCount) {
                outRect.top = spacing
            }
        } else if (adapter.isHeaderPosition(position) && position != 0) {
            // Position 0 is skipped, so the list's first header gets no extra space above it.
            outRect.top = topSpacing
        }
    }
}
