/*
 * Binds paged earned-point items to list rows. onCreateViewHolder inflates the item layout and
 * checks each required child view, throwing if one is missing. onBindViewHolder fills the row's
 * text and chooses grey or normal colours depending on whether the point's expiry is before the
 * item's creation time. DIFF_CALLBACK tells the paging adapter which items are the same entry, by
 * point id, and whether their contents changed.
 */
package app.points.earned

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import c30.n_2
import app.binding.ProfileBinding2
import id.co.velrotro.app.R
import app.action.getThemeColor
import android.view.LayoutInflater
import androidx.paging.PagedListAdapter

class PointEarnedAdapter : PagedListAdapter<EarnedPointItem, PointEarnedViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PointEarnedViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so the row's layout params are resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_point_earned, parent, false)
        // Looks up every child view of the item layout; the first missing one is reported
        var missingId = R.id.imageIcon
        // missingId is updated before each lookup, so when a lookup returns null the throw below
        // names that view; the imageIcon result is checked but not passed into the binding.
        if ((n_2.j(view, R.id.imageIcon) as AppCompatImageView?) != null) {
            missingId = R.id.textDate
            val textDate = n_2.j(view, R.id.textDate) as TextView?
            if (textDate != null) {
                missingId = R.id.textExpire
                val textExpire = n_2.j(view, R.id.textExpire) as TextView?
                if (textExpire != null) {
                    missingId = R.id.textPointNumber
                    val textPointNumber = n_2.j(view, R.id.textPointNumber) as TextView?
                    if (textPointNumber != null) {
                        missingId = R.id.textPointString
                        val textPointString = n_2.j(view, R.id.textPointString) as TextView?
                        if (textPointString != null) {
                            missingId = R.id.textTitle
                            val textTitle = n_2.j(view, R.id.textTitle) as TextView?
                            if (textTitle != null) {
                                missingId = R.id.viewDivider
                                val viewDivider = n_2.j(view, R.id.viewDivider) as View?
                                if (viewDivider != null) {
                                    // The root is cast to ConstraintLayout, so the item layout's
                                    // root must be one or this cast throws.
                                    val binding = ProfileBinding2(
                                        view as ConstraintLayout, textDate, textExpire, textPointNumber,
                                        textPointString, textTitle, viewDivider
                                    )
                                    return PointEarnedViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: PointEarnedViewHolder, position: Int) {
        // getItem gives null for a position whose page is not loaded yet, and such a row is left
        // untouched, so a recycled holder keeps its previous text.
        val item = getItem(position) ?: return
        with(holder.binding) {
            val point = item.point
            bioText.text = point.description
            // An amount of 50 gives "+50 ", with a trailing space before addressText.
            phoneText.text = "+" + point.point + " "
            nameText.text = r_2.w(point.createdAt, "dd/MM/yyyy")
            val validTill = rootLayout.context.getString(R.string.String_Points_ValidTill)
            // The ValidTill string is used as a format string, with the expiry date inserted using
            // the same pattern argument as the creation date.
            emailText.text = String.format(validTill, r_2.w(point.expiredAt, "dd/MM/yyyy"))
            // Points that expired before the item was created are greyed out
            if (point.expiredAt.before(item.now)) {
                // Holders are recycled, so both branches set the colour of all five text views;
                // otherwise an expired row's grey would carry over to an active row.
                bioText.setTextColor(rootLayout.context.getThemeColor(R.attr.disableGrey))
                phoneText.setTextColor(rootLayout.context.getThemeColor(R.attr.disableGrey))
                addressText.setTextColor(rootLayout.context.getThemeColor(R.attr.disableGrey))
                nameText.setTextColor(rootLayout.context.getThemeColor(R.attr.disableGrey))
                emailText.setTextColor(rootLayout.context.getThemeColor(R.attr.disableGrey))
            } else {
                // Active rows use black01 for the first three views and grey01 for the two date
                // views.
                bioText.setTextColor(rootLayout.context.getThemeColor(R.attr.black01))
                phoneText.setTextColor(rootLayout.context.getThemeColor(R.attr.black01))
                addressText.setTextColor(rootLayout.context.getThemeColor(R.attr.black01))
                nameText.setTextColor(rootLayout.context.getThemeColor(R.attr.grey01))
                emailText.setTextColor(rootLayout.context.getThemeColor(R.attr.grey01))
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EarnedPointItem>() {

            // Identity is the point id alone, so an entry whose fields change is still treated as
            // the same row.
            override fun areItemsTheSame(oldItem: EarnedPointItem, newItem: EarnedPointItem): Boolean {
                return oldItem.point.id == newItem.point.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: EarnedPointItem, newItem: EarnedPointItem): Boolean {
                // Uses EarnedPointItem.equals, which also compares now; items wrapping equal
                // points count as changed unless both were created in the same millisecond.
                return oldItem == newItem
            }
        }
    }
}
