/*
 * Shows one page per portal tab, building every tab's fragment up front in tab order.
 */
package explore

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PortalPagerAdapter(
	fragment: Fragment, portalTabs: Array<LifestylePortalFragment.PortalTab>
) : FragmentStateAdapter(fragment) {

	val fragments: ArrayList<Fragment> = ArrayList<Fragment>(portalTabs.size).apply {
		portalTabs.forEach { add(it.newFragment()) }
	}

	/**
	 * Tab index and page position match, so tab 0 is page 0.
	 */
	override fun createFragment(position: Int) = fragments[position]

	override fun getItemCount() = fragments.size
}
