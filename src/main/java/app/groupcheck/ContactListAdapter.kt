/*
 * Shows a list of Contact rows in a RecyclerView. Each bound row gets its avatar loaded by Glide
 * with a placeholder and a circle crop, the nickname as text, and a mark shown only when
 * isActiveUser() is true. Holders look up their three views once, and binding only fills them.
 */
package app.groupcheck

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Contact
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import com.bumptech.glide.request.RequestOptions
import app.layout.LayoutInflaterUtil
import java.util.ArrayList

class ContactListAdapter : RecyclerView.Adapter<ContactListAdapter.ContactViewHolder>() {

    /**
     * Read directly by getItemCount and onBindViewHolder. Nothing here notifies the adapter, so
     * callers that change this list must call a RecyclerView notify method themselves.
     */
    val items = ArrayList<Contact>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflaterUtil.inflate("parent", parent, R.layout.item_contact, parent, false)
        return ContactViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = items[position]
        Glide
            .with(holder.itemView.context)
            .load(item.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(holder.imageAvatar)

        holder.textDisplayName.text = item.nickname
        // Both branches are set because holders are recycled. Otherwise a row for an inactive user
        // could keep a mark left visible by an earlier active user.
        holder.imageOAMark.visibility = if (item.isActiveUser()) View.VISIBLE else View.GONE
    }

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageAvatar: AppCompatImageView = view.findViewById(R.id.imageAvatar)!!
        val textDisplayName: AppCompatTextView = view.findViewById(R.id.textDisplayName)!!
        val imageOAMark: ImageView = view.findViewById(R.id.imageOAMark)!!
    }
}
