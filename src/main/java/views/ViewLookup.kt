package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up a child view of a bound layout by id (null when the layout lacks it). */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChildView(view: View, id: Int): View? = findChildViewById(view, id)

    @JvmStatic
    fun findChild(view: View, id: Int): View? = findChildViewById(view, id)
}
