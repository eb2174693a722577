package dradelor

import app.sticker.adapter.StickerPackAdapter
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity

class StickerListCallback(val activity: DradeLorActivity) : (List<Any?>) -> Unit {
    override fun invoke(stickerList: List<Any?>) {
        // Any adapter value that is not a StickerPackAdapter throws ClassCastException here.
        val adapter = this.activity.getAdapter().value as StickerPackAdapter
        adapter.updateItems(stickerList);
    }
}
