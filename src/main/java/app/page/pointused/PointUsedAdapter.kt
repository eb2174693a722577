/*
 * Binds pages of VoUsedPoint into rows of item_point_used through a PagedListAdapter, which diffs
 * successive lists with DIFF_CALLBACK and calls onBindViewHolder for positions that changed. Each
 * view holder wraps a ProfileCardBinding that is built by hand from the inflated row.
 */
package app.page.pointused

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import app.binding.ProfileCardBinding
import id.co.velrotro.app.R
import android.view.LayoutInflater
import androidx.paging.PagedListAdapter
import androidx.viewbinding.ViewBindings

class PointUsedAdapter : PagedListAdapter<VoUsedPoint, PointUsedViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: PointUsedViewHolder, position: Int) {
        // getItem returns null for placeholders that are not yet loaded; such rows keep whatever
        // text they were last bound with.
        getItem(position)?.let {
            holder.binding.title.text = it.point.description
            // A point value of 50 is shown as "-50 ", with a trailing space.
            holder.binding.caption.text = "-" + it.point.point + " "
            (holder.binding.avatar as TextView).text = r_2.w(it.point.createdAt, "dd/MM/yyyy")
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<VoUsedPoint> = object : DiffUtil.ItemCallback<VoUsedPoint>() {
            // Rows count as the same entry when their point ids match, so a reloaded page maps
            // existing rows by id rather than by position.
            override fun areItemsTheSame(oldItem: VoUsedPoint, newItem: VoUsedPoint): Boolean =
                oldItem.point.id == newItem.point.id

            // Because VoUsedPoint is a data class, it compares by its point, so a row rebinds only
            // when UsedPoint equality reports a change.
            override fun areContentsTheSame(oldItem: VoUsedPoint, newItem: VoUsedPoint): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointUsedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_point_used, parent, false)
        // Id of the child view looked up last, reported if it is missing
        var missingId = R.id.imageIcon
        val imageIcon = ViewBindings.findChildViewById(view, R.id.imageIcon) as AppCompatImageView?
        if (imageIcon != null) {
            missingId = R.id.textDate
            val textDate = ViewBindings.findChildViewById(view, R.id.textDate) as TextView?
            if (textDate != null) {
                missingId = R.id.textPointNumber
                val textPointNumber = ViewBindings.findChildViewById(view, R.id.textPointNumber) as TextView?
                if (textPointNumber != null) {
                    missingId = R.id.textPointString
                    val textPointString = ViewBindings.findChildViewById(view, R.id.textPointString) as TextView?
                    if (textPointString != null) {
                        missingId = R.id.textTitle
                        val textTitle = ViewBindings.findChildViewById(view, R.id.textTitle) as TextView?
                        if (textTitle != null) {
                            missingId = R.id.viewDivider
                            val viewDivider = ViewBindings.findChildViewById<View>(view, R.id.viewDivider)
                            if (viewDivider != null) {
                                // The row root must be a ConstraintLayout; any other root type
                                // throws ClassCastException here.
                                val binding = ProfileCardBinding(
                                    view as ConstraintLayout, imageIcon, textDate, textPointNumber,
                                    textPointString, textTitle, viewDivider
                                )
                                return PointUsedViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's id: for
        // example, a row lacking textTitle after the first four views are found reports textTitle.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
