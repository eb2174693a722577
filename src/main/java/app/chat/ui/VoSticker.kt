package app.chat.ui

import app.sticker3.Sticker

/**
 * Data class equality compares packId, sticker and onChanged together.
 */
data class VoSticker(
    val packId: Int,
    val sticker: Sticker,
    val onChanged: dv.h_2<Boolean>
)
