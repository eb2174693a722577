package main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.d0_2
import app.base.BaseFragment

class MainPagerAdapter(fm: FragmentManager) : d0_2(fm) {
    val fragments = ArrayList<Fragment>()

    /**
     * The page count is always the size of the fragments list.
     */
    override fun c(): Int {
        return fragments.size
    }

    /**
     * Pages appear in the order they are added.
     */
    fun addFragment(fragment: BaseFragment) {
        fragments.add(fragment)
    }
}
