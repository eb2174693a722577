/*
 * Handles a tap on a month section by logging an analytics event, then smoothly scrolling the
 * fragment's container list to the tapped index.
 */
package app.prize

import androidx.recyclerview.widget.RecyclerView
import month.picker.MonthAdapter

internal class MonthSectionClickListener(private val fragment: ReceiptHistoryFragment) : MonthAdapter.OnItemClickListener {
    override fun onItemClick(index: Int) {
        val analytics = fragment.analytics
        analytics.eventTracker.trackEvent("Sid9Wallet_Main_clickMonthSection")

        (fragment.binding.container as RecyclerView).smoothScrollToPosition(index)
    }
}
