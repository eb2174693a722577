/*
 * Swaps a sticker holder between its static and animated image as its visibility changes, and
 * starts the animated drawable when the holder becomes visible.
 */
package app.chat.ui

import app.action.setHiddenOrInvisible
import app.action.show
import app.chat.ui.StickerGridAdapter.StickerViewHolder

@Suppress("EmptyMethod")
class ApngVisibilityObserver(
    private val holder: StickerViewHolder
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        holder.apply {
            // The isRunning checks make a repeated report of the same visibility do nothing, and
            // animatedDrawable must be non-null here or the call throws.
            if (isVisible && !animatedDrawable!!.isRunning) {
                imageApng.show()
                imageSticker.setHiddenOrInvisible(true)
                animatedDrawable!!.start()
                return
            }
            if (!isVisible && animatedDrawable!!.isRunning) {
                imageApng.setHiddenOrInvisible(true)
                imageSticker.show()
                animatedDrawable!!.e()
            }
        }
    }
}
