/*
 * Wraps a SwitchLayoutBinding and uses its layout view as the item view.
 */
package app.feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchLayoutBinding

class ItemViewHolder(

    val binding: SwitchLayoutBinding

) : RecyclerView.ViewHolder( binding.layout )
