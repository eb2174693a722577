/*
 * Holds a grid-post binding, using its root view as the item view.
 */
package app.feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGridPostBinding as MultiLayoutBinding

class HeaderViewHolder(

    val binding: MultiLayoutBinding

) : RecyclerView.ViewHolder(binding.root)
