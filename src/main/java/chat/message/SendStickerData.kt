/*
 * Wraps one Sticker as a send payload; equality and copy use only it.
 */
package chat.message

import app.chat.message.Sticker

data class SendStickerData(val sticker: Sticker) : SendMessageData()
