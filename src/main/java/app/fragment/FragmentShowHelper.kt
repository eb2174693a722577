package app.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows a dialog or bottom sheet fragment on a fragment manager, tagged with its class name. */
object FragmentShowHelper {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, fragment: DialogFragment) {
        fragment.show(fragmentManager, fragment.javaClass.simpleName)
    }
}
