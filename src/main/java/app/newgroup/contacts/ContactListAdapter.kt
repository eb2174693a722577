/*
 * Shows a list of contacts whose rows can be toggled and highlights the search keyword inside each
 * nickname. Selected contacts are tracked in a map keyed by user id. updateContacts replaces the
 * rows. A click flips an entry's isSelected flag, updates the map and passes a snapshot of the
 * selection to onSelectionChanged. deselectContact lets outside code undo a selection. Every one
 * of these changes redraws the whole list.
 */
package app.newgroup.contacts

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.action.getThemeColor
import app.model.SelectableContact
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import org.koin.core.component.KoinComponent
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

class ContactListAdapter() : RecyclerView.Adapter<ContactListAdapter.SelectableContactViewHolder>(), KoinComponent {
    val items = ArrayList<SelectableContact>()
    /**
     * Keyed by user id, so a contact appears at most once. mutableMapOf keeps insertion order, so
     * getSelectedContacts lists contacts in the order they were added.
     */
    val selectedContacts = mutableMapOf<Int, SelectableContact>()
    /**
     * Defaults to a listener that ignores the list, so clicks work before any listener is set.
     */
    var onSelectionChanged: (List<SelectableContact>) -> Unit = EmptySelectionListener
    var keyword = ""

    /**
     * Neither the map nor the flags are touched here: each new entry keeps whatever isSelected
     * value it carries.
     */
    fun updateContacts(keyword: String, contactList: List<SelectableContact>) {
        items.clear()
        items.addAll(contactList)
        this.keyword = keyword
        notifyDataSetChanged()
    }

    fun getSelectedContacts(): List<SelectableContact> = selectedContacts.values.toList()

    /**
     * Removes the contact from the map and clears the flag on the row with the same user id. If no
     * current row matches, only the map changes. onSelectionChanged is not called.
     */
    fun deselectContact(selectableContact: SelectableContact) {
        val contact = selectableContact.contact
        selectedContacts.remove(contact.userId)

        items.find { it.contact.userId == contact.userId }?.let { item ->
            item.isSelected = false
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectableContactViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_selectable_contact, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SelectableContactViewHolder, position: Int) {
        val item = items[position]

        Glide.with(holder.itemView.context)
            .load(item.contact.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(holder.avatarImage)

        // Finds the keyword case-insensitively. For example, the nickname "Anna" with the keyword
        // "nn" gives start 1 and end 3, and an empty keyword gives 0 and 0.
        val fullString = item.contact.nickname
        val fullLowerString = fullString.lowercase(Locale.getDefault())
        val filterLowerString = keyword.lowercase(Locale.getDefault())
        val start = fullLowerString.indexOf(filterLowerString, 0)
        val end = start + keyword.length

        holder.nameText.text =
            SpannableString(fullString).apply {
                // The whole name gets the regular typeface and a base colour: black01 with no
                // keyword, grey01 while filtering, so the matched part set below stands out.
                setSpan(TypefaceSpan("sans-serif"), 0, fullString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(
                        getThemeColor(
                            holder.itemView.context,
                            if (keyword.isEmpty()) R.attr.black01 else R.attr.grey01
                        )
                    ),
                    0,
                    fullString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Draws the matched range in black01 at medium weight over the base spans.
                setSpan(
                    ForegroundColorSpan(getThemeColor(holder.itemView.context, R.attr.black01)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    TypefaceSpan("sans-serif-medium"),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        // Selected rows show the check mark and the grey03_30 background; other rows use the
        // normal background.
        holder.checkImage.visibility =
            if (item.isSelected) android.view.View.VISIBLE else android.view.View.GONE

        holder.rootView.setBackgroundColor(
            getThemeColor(
                holder.itemView.context,
                if (item.isSelected) R.attr.grey03_30 else R.attr.velrotroBackground
            )
        )

        // Set again on every bind, so a recycled holder always toggles the entry it currently
        // shows.
        holder.itemView.setOnClickListener { onContactClicked(item) }
    }

    /** Toggles the row and keeps the selection map in step; the listener gets a snapshot. */
    private fun onContactClicked(item: SelectableContact) {
        item.isSelected = !item.isSelected
        if (item.isSelected) selectedContacts[item.contact.userId] = item else selectedContacts.remove(item.contact.userId)
        // The listener receives a new list built from the map's values, not the map itself.
        onSelectionChanged(getSelectedContacts())
        notifyDataSetChanged()
    }

    /**
     * Shared listener that does nothing, used as the default for onSelectionChanged.
     */
    object EmptySelectionListener : (List<SelectableContact>) -> Unit {
        override fun invoke(p1: List<SelectableContact>) { }
    }

    /**
     * Looks up the row views once per holder. The !! makes a missing id in the layout fail as soon
     * as the holder is created.
     */
    class SelectableContactViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val avatarImage: AppCompatImageView = view.findViewById(R.id.imageAvatar)!!
        val nameText: AppCompatTextView = view.findViewById(R.id.textDisplayName)!!
        val checkImage: AppCompatImageView = view.findViewById(R.id.imageChecked)!!
        val rootView: android.view.View = view.findViewById(R.id.rootView)!!
    }
}
