package app.addmember

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

/**
 * Row holder for a user that can be removed; its views are resolved once, when the holder is
 * created.
 */
class RemovableUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarImage: AppCompatImageView = itemView.findViewById(R.id.imageAvatar)!!

    init {
        // The cancel image is looked up but not kept as a property
        val cancelImage: AppCompatImageView = itemView.findViewById(R.id.imageCancel)!!
    }

    /**
     * Property initializers and the init block run in declaration order, so this lookup comes
     * after the cancel image lookup.
     */
    val nickNameText: AppCompatTextView = itemView.findViewById(R.id.textNickName)!!
}
