/*
 * Refreshes the sticker fragment's send state on every boolean result and ignores the value
 * itself.
 */
package app.chat.ui

class BooleanResultHandler(private val activity: StickerFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.updateSendState()
    }
}
