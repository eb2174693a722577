/*
 * On each trending page selection, posts a TaskRunnable for that page's view. ViewPager2's first
 * child is its internal RecyclerView, and pages without a bound holder are skipped.
 */
package app.sticker.list

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback.TaskRunnable

class PageSelectedScroller(val holder: HomeViewHolder) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        (holder.trendingPager[0] as? RecyclerView)?.findViewHolderForAdapterPosition(position)?.itemView?.let { view ->
            view.post(TaskRunnable(view, 23, holder))
        }
    }
}
