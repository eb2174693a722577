package app.chat.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The image cells of a group-image message; a chosen cell is reported by its holder's position. */
class GroupImageAdapter {
    class GroupImageViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
