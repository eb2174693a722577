/*
 * Holds the avatar, check mark, display name and root views of one selectable user row, looked up
 * once per item view; any missing ID throws NullPointerException at construction through the !!
 * operator.
 */
package app.addmember

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

class SelectableUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarImage: AppCompatImageView = itemView.findViewById(R.id.imageAvatar)!!
    val checkedImage: AppCompatImageView = itemView.findViewById(R.id.imageChecked)!!
    val displayNameText: AppCompatTextView = itemView.findViewById(R.id.textDisplayName)!!
    val rootView: View = itemView.findViewById(R.id.rootView)!!
}
