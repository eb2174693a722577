/*
 * List adapter showing a pack's stickers in item_sticker_preview rows, diffed with
 * PreviewDiffCallback; every tap is routed through ClickDispatcher2 with the row's current
 * position.
 */
package sticker.detail

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.base.BaseViewHolder
import app.chat.ui.ClickDispatcher2
import app.sticker3.Sticker
import id.co.velrotro.app.R

class StickerPreviewAdapter(
    val onPreviewClick: (View, String) -> Unit
) : BaseListAdapter<Sticker, BaseViewHolder>(PreviewDiffCallback()) {

    override fun getItemViewType(position: Int): Int = R.layout.item_sticker_preview

    // Open to ClickDispatcher2, which reads the clicked sticker.
    public override fun getItem(position: Int): Sticker = super.getItem(position)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The position is read when the row is tapped and passed with code 2 to
        // ClickDispatcher2.
        holder.itemView.setOnClickListener { v ->
            val current = holder.adapterPosition
            // NO_POSITION means the row's item was removed or not yet laid out, so the tap is
            // dropped.
            if (current != RecyclerView.NO_POSITION) {
                ClickDispatcher2(current, 2, this).onClick(v)
            }
        }
    }

    class PreviewDiffCallback : DiffUtil.ItemCallback<Sticker>() {

        override fun areContentsTheSame(oldItem: Sticker, newItem: Sticker) = oldItem == newItem
        /**
         * The same id means the same sticker row. If other fields differ, areContentsTheSame is
         * false and the row rebinds in place rather than being removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: Sticker, newItem: Sticker) = oldItem.id == newItem.id
    }
}
