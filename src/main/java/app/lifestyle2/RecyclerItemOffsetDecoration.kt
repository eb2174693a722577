/*
 * Gives every RecyclerView item a 1dp inset on all four sides, converted to pixels with the
 * fragment's activity, so neighbouring items end up 2dp apart.
 */
package app.lifestyle2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils

class RecyclerItemOffsetDecoration(private val fragment: LifestyleFragment): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // requireActivity throws IllegalStateException if the fragment is not attached when
        // offsets are measured.
        with(fragment.requireActivity()) {
            outRect.top = DimensionUtils.dpToPx(this, 1)
            outRect.bottom = DimensionUtils.dpToPx(this, 1)
            outRect.left = DimensionUtils.dpToPx(this, 1)
            outRect.right = DimensionUtils.dpToPx(this, 1)
        }
    }
}
