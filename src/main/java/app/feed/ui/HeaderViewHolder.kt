package app.feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding

/**
 * Holds the multi layout binding, whose layout view becomes the item view.
 */
class HeaderViewHolder(

    val binding: MultiLayoutBinding

) : RecyclerView.ViewHolder(binding.layout)
