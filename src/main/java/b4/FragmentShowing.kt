package b4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows [fragment] in [containerId] in place of the one there; with [addToBackStack], Back brings that one back. */
fun FragmentManager.showFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
    val transaction = beginTransaction().replace(containerId, fragment)
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commit()
}
