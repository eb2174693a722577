/*
 * Shows contacts as rows, using one of two layouts depending on each contact's isSelectable flag.
 * The caller fills selectableContacts and sets keyword, then notifies the adapter. Each bind loads
 * the avatar with Glide, colours the nickname, and sets the first case-insensitive match of
 * keyword in medium weight and black. Selected rows get a check icon and a tinted background. Taps
 * pass the row's SelectableContact to the OnContactClickListener, and the adapter never changes
 * isSelected itself.
 */
package id.co.velrotro.app.page.group.addmember

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.action.getThemeColor
import id.co.velrotro.app.R
import com.bumptech.glide.request.RequestOptions
import app.model.SelectableContact
import org.koin.core.component.KoinComponent
import app.addmember.SelectableUserViewHolder
import java.util.Locale

class SelectableContactAdapter(
    val itemClickListener: OnContactClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Every callback reads this list by position, and nothing here notifies the adapter, so any
     * change to it must be followed by a notify call.
     */
    val selectableContacts = ArrayList<SelectableContact>()
    /**
     * Read at bind time only, so changing it redraws nothing until the rows are rebound.
     */
    var keyword: String = ""

    // View type 0 is a selectable contact, 1 a contact that is already a member
    override fun getItemViewType(position: Int): Int {
        return if (selectableContacts[position].isSelectable) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return selectableContacts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only returns 0 or 1, so the else branch throws only if that mapping and
        // this one drift apart.
        val layout = when (viewType) {
            0 -> R.layout.item_selectable_contact
            1 -> R.layout.item_already_contact
            else -> throw Exception("unknown viewType")
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // The same holder class wraps both layouts, and onBindViewHolder reads the same views from
        // either one.
        return SelectableUserViewHolder(view)
    }

    interface OnContactClickListener {
        fun onContactClick(selectableContact: SelectableContact)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelectableUserViewHolder
        val selectableContact = selectableContacts[position]
        val keyword = this.keyword

        val contact = selectableContact.contact
        Glide.with(viewHolder.itemView.context)
            .load(contact.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(viewHolder.avatarImage)

        // Both sides are lowercased with the default locale so the search ignores case, e.g.
        // nickname "Anna Bell" with keyword "bel" gives startIndex 5 and a highlight over indices
        // 5 to 8; an empty keyword gives 0 and zero-length highlight spans.
        val startIndex =
            contact.nickname.lowercase(Locale.getDefault()).indexOf(keyword.lowercase(Locale.getDefault()), 0)

        // Highlights the part of the nickname that matches the search keyword
        val spannable = SpannableString(contact.nickname).apply {
            val regularFont = "sans-serif"
            setSpan(
                TypefaceSpan(regularFont),
                0,
                contact.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Base colour for the whole name: black01 when selectable with no search, grey01 while
            // searching so the black match stands out, and disableGrey02 for rows that cannot be
            // selected.
            setSpan(
                ForegroundColorSpan(
                    viewHolder.itemView.context.getThemeColor(
                        when {
                            selectableContact.isSelectable -> {
                                if (keyword.isEmpty()) {
                                    R.attr.black01
                                } else {
                                    R.attr.grey01
                                }
                            }
                            else -> {
                                R.attr.disableGrey02
                            }
                        }
                    )
                ),
                0,
                contact.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Set after the base colour, so over the match range this black span takes precedence
            // over the grey one.
            setSpan(
                ForegroundColorSpan(viewHolder.itemView.context.getThemeColor(R.attr.black01)),
                startIndex,
                startIndex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val mediumFont = "sans-serif-medium"
            setSpan(
                TypefaceSpan(mediumFont),
                startIndex,
                startIndex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        viewHolder.displayNameText.text = spannable
        // Both states are written on every bind, so a recycled holder does not keep the previous
        // row's check icon or background.
        viewHolder.checkedImage.visibility =
            if (selectableContact.isSelected) View.VISIBLE else View.GONE
        viewHolder.rootView.setBackgroundColor(
            viewHolder.itemView.context.getThemeColor(
                if (selectableContact.isSelected) {
                    R.attr.grey03_30
                } else {
                    R.attr.velrotroBackground
                }
            )
        )

        // A fresh listener is set on each bind, replacing the recycled holder's old one, so a tap
        // reports this position's contact.
        viewHolder.itemView.setOnClickListener {
            itemClickListener.onContactClick(selectableContact)
        }
    }
}
