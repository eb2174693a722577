/*
 * Item decoration that insets each list item by 2 dp on every side, converting dp to pixels with
 * the activity each time offsets are asked for.
 */
package app.lifestyle.post

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class ListSpacingDecoration(
    private val activity: AddLifeStylePostActivity
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Because both neighbours add 2 dp, items sit 4 dp apart, while the first and last items
        // keep 2 dp at the list edges.
        outRect.top = DimensionUtils.dpToPx(activity, 2)
        outRect.bottom = DimensionUtils.dpToPx(activity, 2)
        outRect.left = DimensionUtils.dpToPx(activity, 2)
        outRect.right = DimensionUtils.dpToPx(activity, 2)
    }
}
