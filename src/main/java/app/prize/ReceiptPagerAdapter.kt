package app.prize

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class ReceiptPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments = arrayListOf<Fragment>()

    /**
     * Insertion order fixes the pager positions: history at position 0, pending at position 1.
     */
    init {
        fragments += ReceiptHistoryFragment()
        fragments += ReceiptPendingFragment()
    }

    override fun getItemCount(): Int = fragments.size
    /**
     * Creates a new fragment for the position each time and stores it in the list.
     */
    override fun createFragment(position: Int): Fragment =
        (if (position == 0) ReceiptHistoryFragment() else ReceiptPendingFragment())
            .also { fragments[position] = it }
}
