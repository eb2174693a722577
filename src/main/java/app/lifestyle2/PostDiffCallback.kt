/*
 * Tells DiffUtil how the feed list changed. Both checks accept a pair only when both items are
 * ViewLifeStylePost and equal by equals. Any other item type never matches and is treated as
 * removed and reinserted.
 */
package app.lifestyle2

import androidx.recyclerview.widget.DiffUtil
import app.view.LifeStyleCommentItem
import app.view.ViewLifeStylePost

class PostDiffCallback(
    oldList: ArrayList<LifeStyleCommentItem>,
    val newList: List<LifeStyleCommentItem>
) : DiffUtil.Callback() {

    val oldList: List<LifeStyleCommentItem> = oldList

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldList[oldItemPosition] is ViewLifeStylePost && newList[newItemPosition] is ViewLifeStylePost) {
            val oldItem = oldList[oldItemPosition] as ViewLifeStylePost
            val newItem = newList[newItemPosition] as ViewLifeStylePost
            oldItem == newItem
        } else {
            false
        }
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted, which were already equal
     * posts, so it returns true for each of them and no item is reported as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldList[oldItemPosition] is ViewLifeStylePost && newList[newItemPosition] is ViewLifeStylePost) {
            val oldItem = oldList[oldItemPosition] as ViewLifeStylePost
            val newItem = newList[newItemPosition] as ViewLifeStylePost
            oldItem == newItem
        } else {
            false
        }
    }
}
