package app.sticker2

import adapter.BaseStickerPackAdapter
import app.selection.PrefetchConfig
import id.co.velrotro.app.widget.model.ViewStickerPack

class StickerPackAdapter(
    onDownloadStickerClicked: (Int) -> Unit,
    onStickerPackClicked: (ViewStickerPack) -> Unit,
    prefetchConfig: PrefetchConfig
) : BaseStickerPackAdapter(onDownloadStickerClicked, onStickerPackClicked, prefetchConfig, false) {

    // The last pack's user pack id is the next page key; null once that key was already handed out
    override fun nextPageNumber(): Int? {
        val last = items.lastOrNull()
        if (last is ViewStickerPack) {
            return (items.last() as ViewStickerPack).let { user ->
                if (lastCount == user.userStickerPackId)
                    null
                else {
                    // Stored before returning, so the next call with the same last item yields
                    // null.
                    lastCount = user.userStickerPackId
                    lastCount
                }
            }
        }
        // An empty list, or a last item that is not a pack, means there is no next page.
        return null
    }
}
