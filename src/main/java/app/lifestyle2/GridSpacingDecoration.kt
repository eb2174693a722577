/*
 * Sets the horizontal item offsets for a two-column staggered grid.
 */
package app.lifestyle2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingDecoration(private val fragment: LifestyleFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // requireActivity throws if the fragment is not attached when offsets are measured.
        val context = fragment.requireActivity()
        // This cast requires every child to be laid out by a StaggeredGridLayoutManager.
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Span 0 gets 8dp left and 4dp right, and span 1 gets 4dp left and 8dp right, so both
        // outer edges get 8dp and the gap between columns is 4+4=8dp; any other span index leaves
        // outRect unchanged.
        when (lp.spanIndex) {
            0 -> {
                outRect.left = app.util.DimensionUtils.dp(context, 8)
                outRect.right = app.util.DimensionUtils.dp(context, 4)
            }

            1 -> {
                outRect.left = app.util.DimensionUtils.dp(context, 4)
                outRect.right = app.util.DimensionUtils.dp(context, 8)
            }
        }
    }
}
