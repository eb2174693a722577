package app.chat.ui

import androidx.recyclerview.widget.DiffUtil
import chat.ui.model.ViewItemGroupImage

/** The diff of a group's images: the same url is the same tile; any other change is a change of its contents. */
class MessageDiffCallback(
    private val oldList: List<ViewItemGroupImage>,
    private val newList: List<ViewItemGroupImage>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].imageMetadata.url == newList[newItemPosition].imageMetadata.url

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
