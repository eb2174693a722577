/*
 * Supplies the two points tabs to a ViewPager2, with earned points at position 0 and used points
 * at position 1.
 */
package point

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.points.earned.PointEarnedFragment
import app.page.pointused.PointUsedFragment

class PointPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    val fragments = ArrayList<Fragment>()

    init {

        fragments.add(PointEarnedFragment())

        fragments.add(PointUsedFragment())
    }


    override fun createFragment(position: Int): Fragment {
        // Returns a new instance for the position. A position outside 0..1 throws
        // IndexOutOfBoundsException.
        return when (position) {
            0 -> PointEarnedFragment()
            1 -> PointUsedFragment()
            else -> throw IndexOutOfBoundsException("Index: $position")
        }
    }


    /**
     * The count is the size of the fragments list, which init fills with two entries, matching
     * createFragment's positions 0 and 1.
     */
    override fun getItemCount(): Int {
        return fragments.size
    }

}
