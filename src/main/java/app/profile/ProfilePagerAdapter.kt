/*
 * Serves pages from a list that callers fill. createFragment returns the stored instance at each
 * position instead of building a new one.
 */
package app.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProfilePagerAdapter(lifecycle: FragmentActivity): FragmentStateAdapter(lifecycle) {
    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
