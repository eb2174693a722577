/*
 * List adapter for hashtag suggestions. updateHashtags submits a new list, DiffUtil matches rows
 * by id and redraws those whose value changed, and each bound row forwards a tap to onItemClick
 * with its own hashtag.
 */
package app.lifestyle.post

import androidx.recyclerview.widget.DiffUtil
import app.base.BaseListAdapter
import app.base.BaseViewHolder
import app.base.ItemClickListener
import app.lifestyle.LifestyleHashtag
import id.co.velrotro.app.R

class HashtagAdapter(
    val onItemClick: ItemClickListener<LifestyleHashtag>
) : BaseListAdapter<LifestyleHashtag, BaseViewHolder>(HashtagDiffCallback()) {
    class HashtagDiffCallback : DiffUtil.ItemCallback<LifestyleHashtag>() {
        override fun areItemsTheSame(oldItem: LifestyleHashtag, newItem: LifestyleHashtag): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LifestyleHashtag, newItem: LifestyleHashtag): Boolean =
            oldItem == newItem
    }

    /**
     * Every row shares one view type, the item_hashtag layout id.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_hashtag

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The listener is set again on each bind and captures the item at this position, so a
        // recycled view reports the hashtag it now shows.
        holder.itemView.setOnClickListener { onItemClick.onItemClick(item) }
    }

    /** Shows [hashtags] as the suggestions. */
    fun updateHashtags(hashtags: List<LifestyleHashtag>) = submitList(hashtags)
}
