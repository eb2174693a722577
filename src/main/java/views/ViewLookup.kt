package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up a child view of a bound layout by id (null when the layout lacks it). */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChildView(view: View, id: Int): View? = findChildViewById(view, id)

    @JvmStatic
    fun findChild(view: View, id: Int): View? = findChildViewById(view, id)

    @JvmStatic
    fun <T : View> findById(view: View, id: Int): T? = findChildViewById(view, id)

    @JvmStatic
    fun find(view: View, id: Int): View? = findChildViewById(view, id)
}
