/*
 * Hands every received sticker pack list, unchanged, to the activity's adapter through
 * updateItems.
 */
package dradelor

import app.sticker.adapter.StickerPackAdapter
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity
import id.co.velrotro.app.widget.model.ViewStickerPack

class StickerListCallback(val activity: DradeLorActivity) : (List<ViewStickerPack>) -> Unit {
    override fun invoke(stickerList: List<ViewStickerPack>) {
        val adapter = this.activity.adapter
        adapter.updateItems(stickerList);
    }
}
