/*
 * Caches the views of one sticker-pack row: creator and pack names, sticker count, pack size, five
 * preview thumbnails, download icon, new badge and progress bar. Each lookup uses !!, so a missing
 * id throws when the holder is created.
 */
package app.sticker.list

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

class StickerPackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
    val creatorName = itemView.findViewById<AppCompatTextView>(R.id.textCreatorName)!!
    val packName = itemView.findViewById<AppCompatTextView>(R.id.textStickerPackName)!!
    val stickerCount = itemView.findViewById<AppCompatTextView>(R.id.textStickerCount)!!
    val packSize = itemView.findViewById<AppCompatTextView>(R.id.textStickerPackSize)!!
    /**
     * PackPreDrawListener uses sticker1's measured width as the unit for judging whether five
     * thumbnails fit beside packName's width.
     */
    val sticker1 = itemView.findViewById<AppCompatImageView>(R.id.imageSticker1)!!
    val sticker2 = itemView.findViewById<AppCompatImageView>(R.id.imageSticker2)!!
    val sticker3 = itemView.findViewById<AppCompatImageView>(R.id.imageSticker3)!!
    val sticker4 = itemView.findViewById<AppCompatImageView>(R.id.imageSticker4)!!
    /**
     * PackPreDrawListener hides or shows this thumbnail depending on the title width.
     */
    val sticker5 = itemView.findViewById<AppCompatImageView>(R.id.imageSticker5)!!
    val downloadIcon = itemView.findViewById<AppCompatImageView>(R.id.imageDownload)!!
    val newBadge = itemView.findViewById<AppCompatImageView>(R.id.imageNewBadge)!!
    val progress = itemView.findViewById<ProgressBar>(R.id.progress)!!
}
