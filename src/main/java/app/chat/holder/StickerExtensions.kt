package app.chat.holder

import app.chat.message.Sticker

/** The id of the pack a sticker message's sticker comes from (its pack may be revoked). */
val Sticker.stickerPackId: Int get() = packId
