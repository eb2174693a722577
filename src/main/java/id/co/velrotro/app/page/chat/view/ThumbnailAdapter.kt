/*
 * A list adapter for the thumbnail strip on the caption editor. Every row uses one layout and is
 * bound through BaseListAdapter. Taps report the row's current position through
 * PositionClickListener. ThumbnailDiffCallback treats a row as the same when its media result
 * matches, so toggling isSelected rebinds that row in place.
 */
package id.co.velrotro.app.page.chat.view

import app.base.BaseListAdapter
import app.base.BaseViewHolder
import id.co.velrotro.app.page.chat.view.ThumbnailAdapter.ThumbnailItem
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import app.listeners.PositionClickListener
import app.model.ValidResult

class ThumbnailAdapter(val callback: ThumbnailCallback) : BaseListAdapter<ThumbnailItem, BaseViewHolder>(ThumbnailDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_edit_caption_thumbnail
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder as BaseViewHolder
        super.bindItem(holder, position)

        // Reads the holder's current adapter position at click time, so clicks report that index.
        holder.itemView.setOnClickListener { v ->
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                // Builds a PositionClickListener for each tap with this adapter, the live position
                // and 1.
                PositionClickListener(this@ThumbnailAdapter, current, 1).onClick(v)
            }
        }
    }

    /**
     * Receives the index of the tapped thumbnail.
     */
    interface ThumbnailCallback {
        fun onThumbnailClick(position: Int)
    }

    data class ThumbnailItem(
        val validMediaResult: ValidResult,
        val isSelected: Boolean
    )

    class ThumbnailDiffCallback : DiffUtil.ItemCallback<ThumbnailItem>() {
        override fun areItemsTheSame(oldItem: ThumbnailItem, newItem: ThumbnailItem): Boolean {
            // Rows match on media result equality, so two items with equal results count as one
            // row to DiffUtil.
            return oldItem.validMediaResult == newItem.validMediaResult
        }

        override fun areContentsTheSame(oldItem: ThumbnailItem, newItem: ThumbnailItem): Boolean {
            // Equality also compares isSelected, so a selection change rebinds the row.
            return oldItem == newItem
        }
    }
}
