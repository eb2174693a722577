/*
 * Lays a list of sticker packs out two per row, so row n shows packs 2n and 2n+1. Each filled slot
 * gets name and creator text, an animated icon beside the name when any sticker is premium, a new
 * badge beside the creator, a Glide-loaded icon and a click listener for its pack. When the list
 * length is odd, the last row has only a first pack and its second slot is hidden.
 */
package app.sticker.adapter

import app.action.setHiddenOrInvisible
import app.action.show
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.ViewClickListener
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import app.sticker3.StickerPack
import app.sticker3.StickerType
import kotlin.math.ceil

class RecommendStickerAdapter(
    val data: List<StickerPack>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pageSelectedListener: (position: Int) -> Unit = {}

    inner class RecommendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstLayout: View = itemView.findViewById<View>(R.id.layout1)!!
        val firstImage: ImageView = itemView.findViewById<ImageView>(R.id.image1)!!
        val firstName: TextView = itemView.findViewById<TextView>(R.id.textName1)!!
        val firstAuthor: TextView = itemView.findViewById<TextView>(R.id.textAuthor1)!!

        val secondLayout: View = itemView.findViewById<View>(R.id.layout2)!!
        val secondImage: ImageView = itemView.findViewById<ImageView>(R.id.image2)!!
        val secondName: TextView = itemView.findViewById<TextView>(R.id.textName2)!!
        val secondAuthor: TextView = itemView.findViewById<TextView>(R.id.textAuthor2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the child item layout here
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_sticker, parent, false)
        return RecommendViewHolder(view)
    }

    /**
     * Rounds up so an odd tail still gets a row: 5 packs give ceil(2.5) = 3 rows, 4 packs give 2,
     * and an empty list gives 0.
     */
    override fun getItemCount(): Int = ceil(data.size.toDouble() / 2).toInt()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RecommendViewHolder
        // Shifting left by one doubles the row number, so row 2 starts at pack 4.
        val indexFirst = position shl 1 // index * 2
        val indexSecond = indexFirst + 1
        val stickerPackFirst = data[indexFirst]
        // With 5 packs, row 2 asks for index 5, which is past the last index 4, so the second slot
        // is null.
        val stickerPackSecond = if (indexSecond > data.size - 1) null else data[indexSecond]

        viewHolder.firstName.text = stickerPackFirst.name
        viewHolder.firstAuthor.text = stickerPackFirst.creatorName
        // Animated iff any sticker is premium
        val firstIsAnimated = stickerPackFirst.stickers.any { it.type is StickerType.Premium }
        val firstAnimatedDrawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.ic_animated)
        if (firstAnimatedDrawable != null) {
            val lineHeight = viewHolder.firstName.lineHeight
            // setCompoundDrawables draws with the drawable's own bounds, which start at zero size,
            // so they are first set to a square one text line high.
            firstAnimatedDrawable.setBounds(0, 0, lineHeight, lineHeight)
            // The end slot is set to null when the pack is not animated, which clears any icon a
            // recycled row showed for an earlier pack.
            viewHolder.firstName.setCompoundDrawables(null, null, if (firstIsAnimated) firstAnimatedDrawable else null, null)
        }
        val firstBadgeDrawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.ic_badge_new)
        if (firstBadgeDrawable != null) {
            val lineHeight = viewHolder.firstAuthor.lineHeight
            firstBadgeDrawable.setBounds(0, 0, lineHeight, lineHeight)
            viewHolder.firstAuthor.setCompoundDrawables(null, null, if (stickerPackFirst.isNew) firstBadgeDrawable else null, null)
        }

        Glide.with(viewHolder.itemView.context)
            .asDrawable()
            .load(stickerPackFirst.iconUrl)
            .placeholder(R.drawable.sticker_placeholder)
            .into(viewHolder.firstImage)
        // ViewClickListener here is the app.chat.holder class; each slot gets its own listener for
        // its own pack.
        viewHolder.firstLayout.setOnClickListener(ViewClickListener(this, 7, stickerPackFirst))

        // Setup second item if available
        if (stickerPackSecond == null) {
            // A recycled row may have shown a second pack before, so the slot is hidden
            // explicitly. Its texts, images and listener are left as they were.
            viewHolder.secondLayout.setHiddenOrInvisible(true)
        } else {
            viewHolder.secondName.text = stickerPackSecond.name
            viewHolder.secondAuthor.text = stickerPackSecond.creatorName
            // Animated iff any sticker is premium
            val secondIsAnimated = stickerPackSecond.stickers.any { it.type is StickerType.Premium }

            val secondAnimatedDrawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.ic_animated)
            if (secondAnimatedDrawable != null) {
                val lineHeight = viewHolder.secondName.lineHeight
                secondAnimatedDrawable.setBounds(0, 0, lineHeight, lineHeight)
                viewHolder.secondName.setCompoundDrawables(null, null, if (secondIsAnimated) secondAnimatedDrawable else null, null)
            }
            val secondBadgeDrawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.ic_badge_new)
            if (secondBadgeDrawable != null) {
                val lineHeight = viewHolder.secondAuthor.lineHeight
                secondBadgeDrawable.setBounds(0, 0, lineHeight, lineHeight)
                viewHolder.secondAuthor.setCompoundDrawables(null, null, if (stickerPackSecond.isNew) secondBadgeDrawable else null, null)
            }

            Glide.with(viewHolder.itemView.context)
                .asDrawable()
                .load(stickerPackSecond.iconUrl)
                .placeholder(R.drawable.sticker_placeholder)
                .into(viewHolder.secondImage)
            viewHolder.secondLayout.setOnClickListener(ViewClickListener(this, 7, stickerPackSecond))

            // show() is called on every filled bind because the same holder may have been hidden
            // while bound to an odd last row.
            viewHolder.secondLayout.show()
        }
    }
}
