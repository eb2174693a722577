package app.sticker.list

import id.co.velrotro.app.widget.model.ViewStickerPack

/**
 * Takes one loaded page of sticker packs.
 */
typealias ListResultHandler = (List<ViewStickerPack>) -> Unit
