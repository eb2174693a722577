/*
 * DiffUtil callback over two Contact lists that matches entries by userId.
 */
package app.lifestyle.post

import androidx.recyclerview.widget.DiffUtil
import app.model.Contact

class PostPhotoDiffCallback(
    val oldList: ArrayList<Contact>,
    val newList: List<Contact>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].userId == newList[newItemPosition].userId
    }

    /**
     * Uses the same test as areItemsTheSame, so a contact whose userId is unchanged is never
     * re-bound even if its other fields differ.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].userId == newList[newItemPosition].userId
    }
}
