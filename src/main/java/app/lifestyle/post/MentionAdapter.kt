/*
 * Lists the contacts mentioned in a post as round avatars. updateContacts diffs the old list
 * against the new and swaps contactItems in place, so RecyclerView animates only the changes;
 * readers get copies through getContacts or contacts.
 */
package app.lifestyle.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import id.co.velrotro.app.R
import app.model.Contact
import app.lifestyle.post.PostPhotoDiffCallback as MentionDiffCallback

class MentionAdapter : RecyclerView.Adapter<MentionAdapter.MentionViewHolder>() {
    /**
     * Changing this list directly, without updateContacts, sends the adapter no notifications.
     */
    val contactItems = ArrayList<Contact>()

    /** The contacts as the mention picker hands them back (an ArrayList extra). */
    fun updateContacts(newContacts: Collection<*>) = updateContacts(newContacts.filterIsInstance<Contact>())

    fun updateContacts(newContacts: List<Contact>) {
        // The diff is computed while contactItems still holds the old contents; the list is then
        // refilled in place before dispatch, so the adapter's data already matches when
        // RecyclerView applies the updates.
        val diffCallback = MentionDiffCallback(contactItems, newContacts)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        contactItems.clear()
        contactItems.addAll(newContacts)
        diffResult.dispatchUpdatesTo(this)
    }

    fun getContacts(): List<Contact> {
        return ArrayList(contactItems)
    }

    /** The mentioned contacts, as a copy. */
    @get:JvmName("contactsValue")
    val contacts get() = getContacts()

    /** How many contacts are mentioned. */
    fun photoCount() = itemCount

    override fun getItemCount(): Int = contactItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_post_add_mention, parent, false)
        return MentionViewHolder(view)
    }

    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        val contact = contactItems[position]

        // Only the avatar is bound: Glide loads avatarUrl with a placeholder and crops it to a
        // circle.
        Glide.with(holder.itemView.context)
            .load(contact.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(holder.avatarView)
    }

    /**
     * Finds the avatar view once per inflated row, so binding does not look it up again.
     */
    class MentionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: AppCompatImageView = view.findViewById(R.id.imageMention)
    }
}
