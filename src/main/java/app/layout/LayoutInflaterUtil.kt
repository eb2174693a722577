package app.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates an adapter's row; [name] names the parent argument in the error when it is null. */
object LayoutInflaterUtil {
    @JvmStatic
    fun inflate(name: String, parent: ViewGroup?, layout: Int, root: ViewGroup?, attach: Boolean): View {
        requireNotNull(parent) { "Parameter specified as non-null is null: $name" }
        return LayoutInflater.from(parent.context).inflate(layout, root, attach)
    }
}
