/*
 * Supplies a fixed two-page pager: MyVoucherFragment2 at position 0 and MyVoucherFragment at
 * position 1, both created once when the adapter is built.
 */
package app.shop.myvoucher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class RedeemPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments: MutableList<Fragment> = mutableListOf()

    init {
        fragments.add(MyVoucherFragment2())
        fragments.add(MyVoucherFragment())
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance made in init, so each request for a position gets the same fragment
     * object.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
