/*
 * Shows a fixed "new group" row at position 0 and, below it, the contacts of the latest search
 * result, so every contact sits one position below its index in the list. Each submit replaces the
 * whole list and redraws every row. Taps go out through the two callback properties, which do
 * nothing until the host assigns them.
 */
package contacts2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Contact
import app.model.SearchKeywords
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import contacts.ContactItemViewHolder
import id.co.velrotro.app.R

/** The new-chat list: a row that starts a new group, then the contacts that match the search. */
class ContactListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each click listener reads this property only when the row is tapped, so a callback assigned
     * after binding still takes effect.
     */
    var onContactClick: (Contact) -> Unit = { }
    var onCreateGroupClick: () -> Unit = { }

    /**
     * Holds only the search items; the group row is not stored here, so adapter position n (n > 0)
     * maps to contacts[n - 1].
     */
    private val contacts = ArrayList<Contact>()

    /** Shows the contacts of a search result in place of the ones shown before. */
    fun submit(result: SearchKeywords) {
        contacts.clear()
        contacts.addAll(result.items)
        // The whole list is redrawn because the result replaces all items; the group row is
        // rebound too.
        notifyDataSetChanged()
    }

    /**
     * The extra 1 is the group row, so an empty result still shows one row and 5 contacts give 6
     * rows.
     */
    override fun getItemCount() = contacts.size + 1

    /**
     * Layout ids double as view types, so onCreateViewHolder can inflate the type it is given as
     * it stands.
     */
    override fun getItemViewType(position: Int) = if (position == 0) R.layout.item_new_chat_group else R.layout.item_contact

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any type other than the contact layout gets a plain holder, and onBindViewHolder tells
        // the rows apart by that holder class.
        return if (viewType == R.layout.item_contact) ContactItemViewHolder(view) else object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ContactItemViewHolder) {
            holder.itemView.setOnClickListener { onCreateGroupClick() }
            return
        }
        // Minus one skips the group row: position 3 shows contacts[2].
        val contact = contacts[position - 1]
        Glide.with(holder.itemView.context).load(contact.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(holder.avatarImage)
        holder.displayNameText.text = contact.nickname
        holder.oaMarkImage.visibility = if (contact.isOfficialAccount()) View.VISIBLE else View.GONE
        holder.onlineIndicator.visibility = View.GONE
        holder.itemView.setOnClickListener { onContactClick(contact) }
    }
}
