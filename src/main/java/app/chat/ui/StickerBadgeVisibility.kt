/*
 * Toggles the new-sticker badge on the chat screen. It calls show() when there is a new sticker,
 * and otherwise calls setHiddenOrInvisible(isInvisible = false) on the same view.
 */
package app.chat.ui

import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

class StickerBadgeVisibility(val activity: ChatActivity) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(hasNewSticker: Boolean) {
        val indicator = activity.binding.viewNewStickerBadge
        if (hasNewSticker) {
            indicator.show()
        } else {
            indicator.setHiddenOrInvisible(isInvisible = false)
        }
    }
}
