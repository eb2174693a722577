/*
 * Sets or clears the end drawable of text3 for a pack. It shows ic_animated, sized as a square of
 * the text's line height, only when the pack is non-null and any sticker is Premium.
 */
package sticker.detail

import androidx.core.content.ContextCompat
import app.sticker3.StickerPack
import app.sticker3.StickerType
import id.co.velrotro.app.R
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity

/**
 * Shows the animated icon on the text view when a sticker in the pack has the premium type.
 */
class StickerIconUpdater(
    private val activity: StickerDetailActivity
) : (StickerPack?) -> Unit {

    override fun invoke(pack: StickerPack?) {
        if (pack == null) {
            activity.binding.text3.setCompoundDrawables(null, null, null, null)
            return
        }

        val ctx = activity
        val hasAnimated = pack.stickers.any { it.type is StickerType.Premium }

        // If the drawable cannot be loaded, text3 keeps whatever drawables it had.
        ContextCompat.getDrawable(ctx, R.drawable.ic_animated)?.let { icon ->
            val size = activity.binding.text3.lineHeight
            // setCompoundDrawables uses the bounds as set, so they are fixed here.
            icon.setBounds(0, 0, size, size)

            activity.binding.text3.setCompoundDrawables(
                null,
                null,
                if (hasAnimated) icon else null,
                null
            )
        }
    }
}
