/*
 * Caches the avatar, name and member-count views of one row at construction; through !! a missing
 * id makes the constructor throw.
 */
package contacts

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

class ContactViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

	val avatarImage = itemView.findViewById<AppCompatImageView>(R.id.imageAvatar)!!
	val displayNameText = itemView.findViewById<AppCompatTextView>(R.id.textDisplayName)!!

	val memberCountText = itemView.findViewById<AppCompatTextView>(R.id.textMemberCount)!!
}
