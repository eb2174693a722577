/*
 * Gives every hashtag item the same spacing on all four sides, converted from dp to pixels through
 * the activity.
 */
package app.lifestyle.wiring

import app.util.DimensionUtils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class HashtagSpacingDecoration(
    private val activity: EditLifeStylePostActivity
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Each side gets 2 dp, so two neighbouring items sit 4 dp apart while the outer edges get
        // 2 dp.
        val dpValue = 2
        outRect.top = DimensionUtils.dpToPx(activity, dpValue)
        outRect.bottom = DimensionUtils.dpToPx(activity, dpValue)
        outRect.left = DimensionUtils.dpToPx(activity, dpValue)
        outRect.right = DimensionUtils.dpToPx(activity, dpValue)
    }
}
