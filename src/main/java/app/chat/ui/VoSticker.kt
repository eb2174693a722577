package app.chat.ui

import app.sticker3.Sticker

/**
 * Data class equality compares packId, sticker and onChanged together.
 */
data class VoSticker(
    val packId: Int,
    val sticker: Sticker,
    val onChanged: dv.h_2<Boolean>
) {
    /** The sticker as a chat message carries it (its pack, size and kind code). */
    fun toMessageSticker(): app.chat.message.Sticker =
        app.chat.message.Sticker(packId, sticker.id, sticker.url, sticker.width, sticker.height, sticker.type.value)
}
