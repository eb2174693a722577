/*
 * Gives a fragment pager its pages in the order they were added, and the page count is the list's
 * length.
 */
package main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.base.BaseFragment

class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    val fragments = ArrayList<Fragment>()

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * The position indexes the list directly, so a position at or past the count throws.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    fun addFragment(fragment: BaseFragment) {
        fragments.add(fragment)
    }
}
