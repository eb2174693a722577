package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up a child view of a bound root by id (the callers' name for ViewBindings.findChildViewById). */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(root: View?, id: Int): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findChildView(root: View?, id: Int): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findChild(root: View?, id: Int): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findById(root: View?, id: Int): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findChildById(root: View?, id: Int): T? = ViewBindings.findChildViewById(root, id)
}
