/*
 * Shows the contacts already chosen as a single row type, with a round-cropped avatar and the
 * plain nickname. The caller fills selectedContacts and notifies the adapter. A tap hands the
 * row's SelectableContact to SelectedContactClickListener, and the adapter does not remove the row
 * itself.
 */
package id.co.velrotro.app.page.group.addmember

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import com.bumptech.glide.request.RequestOptions
import app.model.SelectableContact
import app.addmember.RemovableUserViewHolder

class SelectedContactAdapter(
    val itemClickListener: SelectedContactClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val selectedContacts = ArrayList<SelectableContact>()

    override fun getItemCount(): Int {
        return selectedContacts.size
    }

    /**
     * viewType is ignored because there is only one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selected_contact, parent, false)
        return RemovableUserViewHolder(view)
    }

    interface SelectedContactClickListener {
        fun onContactClick(selectableContact: SelectableContact)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RemovableUserViewHolder
        val selectableContact = selectedContacts[position]

        val contact = selectableContact.contact
        Glide.with(viewHolder.itemView.context)
            .load(contact.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(viewHolder.avatarImage)

        viewHolder.nickNameText.text = contact.nickname
        // The listener is replaced on every bind, so a recycled holder reports its current contact
        // and not an earlier one.
        viewHolder.itemView.setOnClickListener {
            itemClickListener.onContactClick(selectableContact)
        }
    }
}
