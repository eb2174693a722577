/*
 * Inflates activity_blocked_list and looks up its back image, blocked list and empty-page text by
 * id. A missing view fails at inflate time rather than at first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import id.co.velrotro.app.R

/** The views of activity_blocked_list, as view binding makes them. */
class ActivityBlockedListBinding(
    private val rootView: ConstraintLayout,
    val imageBack: AppCompatImageView,
    val recyclerBlockedList: RecyclerView,
    val emptyPage: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBlockedListBinding {
            // No parent is given and nothing is attached, so the caller must set the returned root
            // as its content.
            val view = inflater.inflate(R.layout.activity_blocked_list, null, false)
            // Throws a NullPointerException that names the missing resource id, so a layout change
            // that drops one of the three views fails right here.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The layout's root must be a ConstraintLayout; any other root fails this cast.
            return ActivityBlockedListBinding(view as ConstraintLayout, find(R.id.imageBack), find(R.id.recyclerBlockedList), find(R.id.emptyPage))
        }
    }
}
