/*
 * Watches the points adapter and, after each insertion, toggles the fragment's footer view
 * depending on whether the inserted range was empty.
 */
package app.points.earned

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrGone

class EmptyStateObserver(private val fragment: PointEarnedFragment) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        (fragment.binding.footerView as TextView).setVisibleOrGone(itemCount == 0)
    }
}
