package app.page.pointused

import androidx.recyclerview.widget.RecyclerView
import app.action.visibleOrGone

class EmptyStateObserver(private val fragment: PointUsedFragment) : RecyclerView.AdapterDataObserver() {
    /**
     * Shows the empty text when itemCount is zero, and hides it otherwise.
     */
    override fun d(positionStart: Int, itemCount: Int) {
        with(fragment) {
            binding.emptyText.visibleOrGone(itemCount == 0)
        }
    }
}
