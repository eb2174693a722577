/*
 * Shows the selected contacts as a strip of entries, each with an avatar, a name and a cancel
 * icon. submitList diffs the current items against the new list with ContactDiffCallback and
 * dispatches only the changes instead of redrawing every entry. Each cancel icon gets a
 * ViewClickListener built from this adapter, the value 6 and the entry.
 */
package app.newgroup.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.ViewClickListener
import app.model.SelectableContact
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import org.koin.core.component.KoinComponent
import com.bumptech.glide.request.RequestOptions

class MentionAdapter() : RecyclerView.Adapter<MentionAdapter.SelectedContactViewHolder>(), KoinComponent {
    val items = ArrayList<SelectableContact>()
    /**
     * The default removal callback ignores the contact.
     */
    var onRemove: (SelectableContact) -> Unit = { _ -> }

    fun submitList(newList: List<SelectableContact>) {
        // The diff must be calculated before items is cleared, because the callback holds items
        // itself as the old list. Clearing first would diff against an empty list.
        val diffCallback = ContactDiffCallback(items, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectedContactViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_selected_contact, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SelectedContactViewHolder, position: Int) {
        val item = items[position]

        Glide.with(holder.itemView.context)
            .load(item.contact.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(holder.avatarImage)

        holder.nameText.text = item.contact.nickname

        holder.cancelImage.setOnClickListener(ViewClickListener(this, 6, item))
    }

    class SelectedContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarImage: AppCompatImageView = view.findViewById(R.id.imageAvatar)!!
        val nameText: AppCompatTextView = view.findViewById(R.id.textNickName)!!
        val cancelImage: AppCompatImageView = view.findViewById(R.id.imageCancel)!!
    }

    /** How many contacts the selected strip shows. */
    fun count() = itemCount
}
