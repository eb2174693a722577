/*
 * Caches the views of one contact row, found once when the holder is built.
 */
package contacts

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

class ContactItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	/**
	 * Each lookup uses !!, so the constructor throws if the inflated layout lacks any of these
	 * ids.
	 */
	val avatarImage = itemView.findViewById<AppCompatImageView>(R.id.imageAvatar)!!
	val displayNameText = itemView.findViewById<AppCompatTextView>(R.id.textDisplayName)!!

	val onlineIndicator = itemView.findViewById<AppCompatImageView>(R.id.imageOnlineIndicator)!!

	val oaMarkImage = itemView.findViewById<ImageView>(R.id.imageOAMark)!!
}
