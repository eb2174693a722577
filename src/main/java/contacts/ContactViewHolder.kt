/*
 * Looks up the plain contact row's avatar, name, online indicator and official mark once, when the
 * holder is created. Each !! throws if the inflated layout lacks that id.
 */
package contacts

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarImage: AppCompatImageView = itemView.findViewById(R.id.imageAvatar)!!
    val displayNameText: AppCompatTextView = itemView.findViewById(R.id.textDisplayName)!!
    val onlineIndicator: AppCompatImageView = itemView.findViewById(R.id.imageOnlineIndicator)!!
    val officialAccountMark: ImageView = itemView.findViewById(R.id.imageOAMark)!!
}
