/*
 * Handles each accepted value by branching on kind and casting the three untyped slots to the
 * types that branch expects; the accepted value itself is never read. Kind 1 removes a photo from
 * a LifestylePostPhotoAdapter. Kind 0 logs a comment-button event for the explore item's context
 * and then reports the post through the holder's callback. Any other kind runs a dialog action.
 * The slots must match the kind, because a mismatch fails with ClassCastException.
 */
package app.feed.ui

import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import app.lifestyle.post.LifestylePostPhotoAdapter
import app.selection.AlertDialog2
import app.shared.AppUtils
import app.view.ViewLifeStylePost
import app.view.ViewPostPhoto
import androidx.recyclerview.widget.RecyclerView
import explore.ExploreItem
import reactive.Consumer2

class ActionConsumer(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Consumer2<Any?> {

    override fun accept(t: Any?) {
        // Any kind other than 0 or 1 takes the dialog branch. The stored function runs first, and
        // the dialog then closes only if its params set dismissOnPositive.
        if (kind != 0 && kind != 1) {
            @Suppress("UNCHECKED_CAST")
            val f = first as (AlertDialog2) -> Unit
            val dialog = second as AlertDialog2
            val params = third as AlertDialog2.DialogParams
            f(dialog)
            if (params.dismissOnPositive) {
                dialog.dismiss()
            }
            return
        }
        if (kind == 1) {
            val post = first as LifestylePostPhotoAdapter
            val itemPost = second as ViewPostPhoto
            val vh = third as RecyclerView.ViewHolder
            post.items.remove(itemPost)
            val viewHolderPostPhoto = vh as LifestylePostPhotoAdapter.PhotoViewHolder
            val positionDel = viewHolderPostPhoto.getAbsoluteAdapterPosition()
            post.notifyItemRangeRemoved(positionDel, 1)
            val lst = post.items.filterIsInstance<ViewPostPhoto>()
            val size = lst.size
            // If exactly 8 photos remain after the removal, the take-photo and select-photo items
            // are appended. With 9 photos before, 8 remain, and both items are inserted at
            // itemCount - 2, the last two slots. Any other count adds nothing.
            if (size == 8) {
                post.items.add(LifestylePostPhotoAdapter.TakePhotoButtonItem())
                post.items.add(LifestylePostPhotoAdapter.SelectPhotoButtonItem())
                post.notifyItemRangeInserted(
                    post.itemCount - 2,
                    2,
                )
            }
            // onItemsChanged runs after every removal, whether or not the button items were added.
            post.onItemsChanged.invoke()
            return
        }
        val itemParam = first as ExploreItem
        val viewHolder = second as LifestylePostViewHolder
        val post = third as ViewLifeStylePost
        // Other ExploreItem types log nothing but still reach onPostLiked below.
        when {
            itemParam is ExploreItem.LoadingItem -> {
                viewHolder.mainTracker.eventTrackingManager.trackEventWithProperties("Lifestyle_Main_clickCommentTextButton", AppUtils.buildPostFlags(post))
            }
            itemParam is ExploreItem.ErrorItem || itemParam is ExploreItem.Profile -> {
                val tracker = viewHolder.commentTracker
                tracker.eventTrackingManager.trackEventWithProperties("Profile_Lifestyle_clickCommentTextButton", tracker.buildParams(post))
            }
            itemParam is ExploreItem.ExploreCategory -> {
                viewHolder.exploreTracker.eventTrackingManager.trackEventWithProperties("Lifestyle_Explore_clickCommentTextButton", ExploreGridTracker.buildExploreParams(post, (itemParam as ExploreItem.ExploreCategory).category.name))
            }
            itemParam is ExploreItem.Hashtag -> {
                val hashtagName = (itemParam as ExploreItem.Hashtag).hashtagName
                viewHolder.hashtagTracker.eventTrackingManager.trackEventWithProperties("Lifestyle_HashtagPost_clickCommentTextButton", HashtagParamsBuilder.buildHashtagParams(post, hashtagName))
            }
        }
        viewHolder.callback.onPostLiked(post)
    }
}
