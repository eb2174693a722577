package id.co.velrotro.app.widget.model

/**
 * The loading row that a paged sticker pack list appends while its next page is fetched.
 */
class AddPackItem : StickerListItem
