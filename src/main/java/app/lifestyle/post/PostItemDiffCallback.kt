/*
 * Tells DiffUtil how rows of the photo adapter line up. Photos match when their files share a
 * name, a take button matches a take button and a select button matches a select button, and a
 * photo never matches a button.
 */
package app.lifestyle.post

import androidx.recyclerview.widget.DiffUtil

class PostItemDiffCallback(
    val oldList: ArrayList<LifestylePostPhotoAdapter.ListItem>,
    val newList: List<LifestylePostPhotoAdapter.ListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldList[oldItemPosition] is app.view.ViewPostPhoto &&
            newList[newItemPosition] is app.view.ViewPostPhoto) {
            val old = oldList[oldItemPosition] as app.view.ViewPostPhoto
            val new = newList[newItemPosition] as app.view.ViewPostPhoto
            // Only the name is compared, so a.jpg from two folders counts as one item. Old [a.jpg,
            // Take, Select] against [a.jpg, b.jpg, Take, Select] keeps a.jpg and inserts b.jpg.
            old.file.name == new.file.name
        } else {
            (oldList[oldItemPosition] is LifestylePostPhotoAdapter.TakePhotoButtonItem &&
                    newList[newItemPosition] is LifestylePostPhotoAdapter.TakePhotoButtonItem) ||
                    (oldList[oldItemPosition] is LifestylePostPhotoAdapter.SelectPhotoButtonItem &&
                            newList[newItemPosition] is LifestylePostPhotoAdapter.SelectPhotoButtonItem)
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents count as equal whenever the items match, so a matched row is never re-bound for
        // a change.
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
