/*
 * Reacts only to insertions into the adapter: each one passes whether its inserted item count was
 * zero to setVisibleOrGone on the fragment's emptyText.
 */
package app.page.pointused

import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrGone

class EmptyStateObserver(private val fragment: PointUsedFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        with(fragment) {
            binding.emptyText.setVisibleOrGone(itemCount == 0)
        }
    }
}
