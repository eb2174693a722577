/*
 * Row holder that keeps the ItemThreeImageBinding, whose root becomes the item view.
 */
package app.area.select

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemThreeImageBinding

class AreaViewHolder(val binding: ItemThreeImageBinding) :
    RecyclerView.ViewHolder(binding.root)
