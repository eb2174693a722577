/*
 * Wraps one row view and builds its ItemOpenHourBinding lazily on the first getBinding call,
 * looking up the content container, the title and the divider by id. Once the lookups succeed,
 * later calls reuse the cached binding.
 */
package app.openhour

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemOpenHourBinding
import id.co.velrotro.app.R

class OpenHourViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        internal const val DEFAULT_ID: Int = 0
    }

    private val bindingLazy: Lazy<ItemOpenHourBinding> = lazy {
        // This holds the id currently being looked up, so that the exception names the first view
        // that was not found.
        var missingId: Int

        view.let { view ->
            missingId = R.id.layoutContent
            val viewLayoutContent =
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutContent)
            if (viewLayoutContent != null) {
                missingId = R.id.textTitle
                val viewTextTitle =
                    ViewBindings.findChildViewById<TextView>(view, R.id.textTitle)
                if (viewTextTitle != null) {
                    missingId = R.id.viewDivider
                    val viewViewDivider =
                        ViewBindings.findChildViewById<View>(view, R.id.viewDivider)
                    if (viewViewDivider != null) {
                        // The cast of the root throws ClassCastException if the row's root view is
                        // not a ConstraintLayout.
                        return@lazy ItemOpenHourBinding(
                            view as ConstraintLayout,
                            viewLayoutContent,
                            viewTextTitle,
                            viewViewDivider,
                        )
                    }
                }
            }
            // This is reached only when a lookup returns null. Kotlin's lazy does not cache a
            // failed initializer, so the next getBinding call runs the lookups again.
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        }
    }
    fun getBinding(): ItemOpenHourBinding {
        return bindingLazy.value
    }
}
