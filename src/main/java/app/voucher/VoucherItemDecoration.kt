/*
 * Sets the left and right offsets of each grid cell from its adapter position, and leaves the cell
 * at position 0 without offsets.
 */
package app.voucher

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import qz.k

class VoucherItemDecoration : RecyclerView.ItemDecoration() {
    private val spacing = 16

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) return

        // Odd positions get the full spacing on the left and half on the right, and even positions
        // the reverse. For example, position 1 gets k(16) left and k(8) right, while position 2
        // gets k(8) left and k(16) right.
        if (position % 2 == 1) {
            outRect.left = parent.context.k(spacing)
            outRect.right = parent.context.k(spacing / 2)
        } else {
            outRect.left = parent.context.k(spacing / 2)
            outRect.right = parent.context.k(spacing)
        }
    }
}
