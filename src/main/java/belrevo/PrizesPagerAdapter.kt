package belrevo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PrizesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Page order is fixed: position 0 is BelreVoFragment2 and position 1 is BelreVoFragment.
     * The list sets the page count; a new instance is created for each page request.
     */
    private val fragments = arrayListOf<Fragment>(
        BelreVoFragment2(), BelreVoFragment()
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> BelreVoFragment2()
        else -> BelreVoFragment()
    }

}
