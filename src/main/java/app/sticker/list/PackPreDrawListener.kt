/*
 * Once the views are measured, decides whether the fifth sticker thumbnail fits beside the pack
 * name's width.
 */
package app.sticker.list

import android.view.ViewTreeObserver
import app.action.setHiddenOrInvisible
import app.action.show
import app.util.DimensionUtils
import id.co.velrotro.app.R

class PackPreDrawListener(val holder: StickerPackViewHolder) : ViewTreeObserver.OnPreDrawListener {
    // Hides the fifth thumbnail when the pack name is narrower than five thumbnails plus their margins
    override fun onPreDraw(): Boolean {
        val fiveThumbnailsWidth =
            (holder.sticker1.measuredWidth * 5) + DimensionUtils.getDimensionPixelSize(
                holder.sticker1.context, R.dimen.package_list_imageSticker_margin
            ) * 4
        val titleWidth = holder.packName.measuredWidth
        // Example: thumbnails 40 px wide with a 4 px margin give 200 + 16 = 216, so a 200 px title
        // hides sticker5.
        if (titleWidth < fiveThumbnailsWidth) holder.sticker5.setHiddenOrInvisible(true) else holder.sticker5.show()
        // The listener removes itself after the first pass, so it runs once per registration.
        // Returning true lets this frame draw.
        holder.itemView.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
