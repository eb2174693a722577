package app.sticker

/**
 * A screen that shows downloaded stickers and reloads them when a sticker file has been fetched.
 */
interface StickerHost {
    fun refresh()

    /**
     * A sticker entry that a host lists, handed to a fetch in place of the sticker's url.
     */
    interface Entry
}
