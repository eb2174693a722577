package id.co.velrotro.app.widget.model

/**
 * A row of a sticker pack list: a pack, or the loading row shown while the next page is fetched.
 */
interface StickerListItem
