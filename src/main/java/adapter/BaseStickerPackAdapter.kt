package adapter

import app.selection.PrefetchConfig
import app.sticker.adapter.StickerPackAdapter
import id.co.velrotro.app.widget.model.ViewStickerPack

/**
 * A sticker pack list whose pages are keyed by the subclass; lastCount is the last page key handed
 * out, null before the first.
 */
open class BaseStickerPackAdapter(
    onDownloadStickerClicked: (Int) -> Unit,
    onStickerPackClicked: (ViewStickerPack) -> Unit,
    prefetchConfig: PrefetchConfig,
    showNewBadge: Boolean
) : StickerPackAdapter(onDownloadStickerClicked, onStickerPackClicked, prefetchConfig, showNewBadge) {

    var lastCount: Int? = null
}
