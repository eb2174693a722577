package app.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows a dialog or bottom sheet fragment on a fragment manager, tagged with its class name. */
object FragmentShowHelper {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, fragment: DialogFragment) {
        fragment.show(fragmentManager, fragment.javaClass.simpleName)
    }

    /**
     * Shows a screen fragment in [containerId] (0: the activity's content view), on the back stack
     * when [addToBackStack]. [mask] is the default-argument mask of the shrunk call and changes nothing.
     */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean, mask: Int) {
        val tag = fragment.javaClass.simpleName
        val transaction = fragmentManager.beginTransaction()
            .replace(if (containerId == 0) android.R.id.content else containerId, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    /** The key a group image goes by among its message's uploads: its url. */
    @JvmStatic
    fun resolveName(metadata: app.chat.message.ImageMetadata): String = metadata.url

    /** Shows a screen fragment in the activity's content view, not on the back stack. */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, fragment: Fragment) = show(fragmentManager, fragment, 0, false, 0)
}
