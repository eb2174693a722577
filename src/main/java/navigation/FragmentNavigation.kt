package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import id.co.velrotro.app.R

/**
 * Shows [fragment] in the screen's layout_container in place of the one shown before; with
 * [addToBackStack], Back returns to the previous one.
 */
fun FragmentManager.showFragment(fragment: Fragment, addToBackStack: Boolean = false) {
    val transaction = beginTransaction().replace(R.id.layout_container, fragment)
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commit()
}

fun showFragment(manager: FragmentManager, fragment: Fragment) = manager.showFragment(fragment)

/** Shows [fragment] in the container [containerId] in place of the one shown there before. */
fun FragmentManager.showFragment(fragment: Fragment, containerId: Int) {
    beginTransaction().replace(containerId, fragment).commit()
}
