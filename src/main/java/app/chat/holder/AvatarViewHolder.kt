/*
 * Holds a RecyclerView row's avatar image view, looked up once by id when the holder is created.
 */
package app.chat.holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

class AvatarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatarImage: AppCompatImageView = view.findViewById(R.id.imageAvatar)
}
