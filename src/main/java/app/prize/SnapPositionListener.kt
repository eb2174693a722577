/*
 * When the snapped position changes, logs it and posts a request to the container so the fragment
 * selects that month index later on the queue.
 */
package app.prize

import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import tm.OnSnapPositionChangeListener

internal class SnapPositionListener(private val fragment: ReceiptHistoryFragment) : OnSnapPositionChangeListener {
    override fun onSnapPositionChange(position: Int) {
        Logger.log("onSnapPositionChange: $position")

        (fragment.binding.container as RecyclerView).post { fragment.selectMonth(position) }
    }
}
