package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a child view of a bound layout by id (null when the layout lacks it). */
object ChildViews {
    @JvmStatic
    fun <T : View> findById(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun find(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
