package c30

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * androidx.viewbinding.ViewBindings under its shrunk name, for the Kotlin files that call it so
 * (`n_2.j(root, id)` is findChildViewById).
 */
object n_2 {
    @JvmStatic
    fun <T : View> j(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
