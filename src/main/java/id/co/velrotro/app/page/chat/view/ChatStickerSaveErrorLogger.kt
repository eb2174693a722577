/*
 * Logs sticker save failures through Logger2.error, with no extra data.
 */
package id.co.velrotro.app.page.chat.view

import app.log.Logger2

internal object ChatStickerSaveErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger2.error(e, null)
    }
}
