/*
 * Binds the like state of a staggered post card. The badge shows the like icon when isLike is true
 * and the unlike icon otherwise, and the count text is formatted through ListUtils.formatCount.
 */
package app.feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrGone
import app.binding.ItemStaggeredPostBinding as ProfileItemBinding
import app.view.ViewLifeStylePost
import id.co.velrotro.app.R
import util.ListUtils

class PostViewHolder(internal val binding: ProfileItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Row type constant for this holder, with the value 0.
         */
        const val viewType = 0
    }

    fun bind(model: ViewLifeStylePost) {
        if (model.isLike) {
            binding.iconBadge.setImageResource(R.drawable.ic_like)
        } else {
            binding.iconBadge.setImageResource(R.drawable.ic_unlike)
        }
        binding.textLikeCount.apply {
            // With zero likes the count view is hidden, but its text is still set.
            setVisibleOrGone(model.likeCount > 0)
            text = ListUtils.formatCount(model.likeCount)
        }
    }
}
