/*
 * Tells DiffUtil how two snapshots of sticker list items differ. Packs match by id and count as
 * unchanged when they are equal.
 */
package app.sticker.list

import androidx.recyclerview.widget.DiffUtil
import id.co.velrotro.app.widget.model.StickerListItem
import id.co.velrotro.app.widget.model.ViewStickerPack as StickerPack
import java.util.Vector

class StickerPackDiffCallback(
    oldList: Vector<StickerListItem>,
    newList: Vector<StickerListItem>
) : DiffUtil.Callback() {

    /**
     * The Vectors are held through the read-only List type, and the diff reads both by index.
     */
    val oldList: List<StickerListItem> = oldList
    val newList: List<StickerListItem> = newList

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldList[oldItemPosition] is StickerPack && newList[newItemPosition] is StickerPack) {
            val oldSticker = oldList[oldItemPosition] as StickerPack
            val newSticker = newList[newItemPosition] as StickerPack

            return oldSticker == newSticker
        }
        return false
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Any pair that includes a non-pack item never matches. DiffUtil therefore treats such
        // rows as removed and re-inserted, not updated.
        return if (oldList[oldItemPosition] is StickerPack && newList[newItemPosition] is StickerPack) {
            val oldSticker = oldList[oldItemPosition] as StickerPack
            val newSticker = newList[newItemPosition] as StickerPack

            oldSticker.id == newSticker.id
        } else {
            false
        }
    }
}
