/*
 * Inflates fragment_oa_profile and gives the page its nine child views and scroll root in one
 * binding. inflate looks up every view by id before building it, so a binding is never made with a
 * view missing.
 */
package app.oa.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import id.co.velrotro.app.R

/** The views of fragment_oa_profile that an official account's profile page fills. */
class OaProfileBinding(
    private val rootView: NestedScrollView,
    val textEmpty: TextView,
    val layoutPhoneNumber: View,
    val textPhoneNumber: TextView,
    val layoutAddress: View,
    val textAddress: TextView,
    val layoutLink: View,
    val textLink: TextView,
    val layoutOpenHour: View,
    val layoutOpeningHours: LinearLayout,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView

    companion object {
        /** Throws naming the first view the layout lacks. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): OaProfileBinding {
            // Passing false leaves the view unattached; the parent only supplies layout parameters
            // for the root.
            val root = inflater.inflate(R.layout.fragment_oa_profile, parent, false)
            // The view type T is taken from the constructor parameter each call fills, so the
            // layout's view classes must match those parameters.
            fun <T : View> find(id: Int): T = root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The cast throws unless the layout's top element is a NestedScrollView; the lookups
            // must stay in constructor order.
            return OaProfileBinding(
                root as NestedScrollView, find(R.id.textEmpty), find(R.id.layoutPhoneNumber), find(R.id.textPhoneNumber),
                find(R.id.layoutAddress), find(R.id.textAddress), find(R.id.layoutLink), find(R.id.textLink),
                find(R.id.layoutOpenHour), find(R.id.layoutOpeningHours),
            )
        }
    }
}
