/*
 * Shows one card per sticker pack: creator and pack name, plus an animated icon beside the title
 * when any sticker is premium. Each card also shows the pack icon and five preview images taken
 * from the pack's first five stickers, all loaded by Glide over a placeholder. Each card's click
 * listener is rebuilt on every bind with the adapter and its pack.
 */
package app.sticker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.call.ui.ViewClickListener
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import app.sticker3.StickerPack
import app.sticker3.StickerType

class TrendingStickerAdapter(
    val data: List<StickerPack>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pageSelectedListener: (position: Int) -> Unit = {}

    inner class TrendingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val authorName: TextView = itemView.findViewById<TextView>(R.id.textAuthor)!!
        val titleText: TextView = itemView.findViewById<TextView>(R.id.textTitle)!!
        val stickerPreview: ImageView = itemView.findViewById<ImageView>(R.id.imageStickerPreview)!!
        val preview1: ImageView = itemView.findViewById<ImageView>(R.id.imagePreview1)!!
        val preview2: ImageView = itemView.findViewById<ImageView>(R.id.imagePreview2)!!
        val preview3: ImageView = itemView.findViewById<ImageView>(R.id.imagePreview3)!!
        val preview4: ImageView = itemView.findViewById<ImageView>(R.id.imagePreview4)!!
        val preview5: ImageView = itemView.findViewById<ImageView>(R.id.imagePreview5)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the child item layout here
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trending_sticker, parent, false)
        return TrendingViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder comes from onCreateViewHolder, which only builds
        // TrendingViewHolder.
        val viewHolder = holder as TrendingViewHolder
        val stickerPack = data[position]

        viewHolder.authorName.text = stickerPack.creatorName
        viewHolder.titleText.text = stickerPack.name

        // Animated iff any sticker is premium
        val hasPremium = stickerPack.stickers.any { it.type is StickerType.Premium }
        // The icon is sized to one line of the title because setCompoundDrawables uses the
        // drawable's bounds, which start empty. Passing null when the pack is not animated clears
        // an icon left on a recycled card.
        val animatedDrawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.ic_animated)
        if (animatedDrawable != null) {
            val lineHeight = viewHolder.titleText.lineHeight
            animatedDrawable.setBounds(0, 0, lineHeight, lineHeight)
            viewHolder.titleText.setCompoundDrawables(null, null, if (hasPremium) animatedDrawable else null, null)
        }

        // Glide ties each request to its ImageView target, so a recycled card's earlier load for
        // another pack is replaced rather than shown late.
        Glide.with(viewHolder.itemView.context)
            .asDrawable()
            .load(stickerPack.iconUrl)
            .placeholder(R.drawable.sticker_placeholder)
            .into(viewHolder.stickerPreview)

        // Load sticker preview images (using first 5 stickers as previews)
        val stickers = stickerPack.stickers
        // Indexes 0 to 4 are read directly, so every pack in data must hold at least five
        // stickers; a shorter list throws IndexOutOfBoundsException during bind.
        Glide.with(viewHolder.itemView.context)
            .asDrawable()
            .load(stickers[0].url)
            .placeholder(R.drawable.sticker_placeholder)
            .into(viewHolder.preview1)
        Glide.with(viewHolder.itemView.context)
            .asDrawable()
            .load(stickers[1].url)
            .placeholder(R.drawable.sticker_placeholder)
            .into(viewHolder.preview2)
        Glide.with(viewHolder.itemView.context)
            .asDrawable()
            .load(stickers[2].url)
            .placeholder(R.drawable.sticker_placeholder)
            .into(viewHolder.preview3)
        Glide.with(viewHolder.itemView.context)
            .asDrawable()
            .load(stickers[3].url)
            .placeholder(R.drawable.sticker_placeholder)
            .into(viewHolder.preview4)
        Glide.with(viewHolder.itemView.context)
            .asDrawable()
            .load(stickers[4].url)
            .placeholder(R.drawable.sticker_placeholder)
            .into(viewHolder.preview5)

        // This ViewClickListener is the app.call.ui class, not the app.chat.holder one used by the
        // recommend adapter.
        viewHolder.itemView.setOnClickListener(ViewClickListener(this, 9, stickerPack))
    }
}
