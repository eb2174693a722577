/*
 * Shows one row per sticker pack from a fixed list. Each bound row gets the pack name and its
 * icon, loaded by Glide over a placeholder. It also gets an animated marker shown when any sticker
 * in the pack is premium, a badge shown when the pack is new, and a click listener built from the
 * adapter and the pack.
 */
package app.sticker.adapter

import app.action.setVisibleOrGone
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.contact.list.ItemClickListener
import id.co.velrotro.app.R
import app.sticker3.StickerPack
import app.sticker3.StickerType

class RankStickerAdapter2(
    val data: List<StickerPack>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: (Int) -> Unit = {}

    inner class RankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stickerImage: ImageView = itemView.findViewById<ImageView>(R.id.image)!!
        val titleText: TextView = itemView.findViewById<TextView>(R.id.text)!!
        val imageAnimated = itemView.findViewById<ImageView>(R.id.imageAnimated)!!
        val imageBadge = itemView.findViewById<ImageView>(R.id.imageBadge)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the child item layout here
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_sticker, parent, false)
        return RankViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns RankViewHolder and
        // getItemViewType is not overridden.
        val viewHolder = holder as RankViewHolder
        val stickerPack = data[position]
        
        viewHolder.titleText.text = stickerPack.name
        Glide.with(viewHolder.itemView.context)
            .asDrawable()
            .load(stickerPack.iconUrl)
            .placeholder(R.drawable.sticker_placeholder)
            .into(viewHolder.stickerImage)

        // Animated iff any sticker is premium
        val hasPremium = stickerPack.stickers.any { it.type is StickerType.Premium }
        // Visibility is set on every bind, in both directions, so a recycled row never keeps the
        // marker or badge of the pack it showed before.
        viewHolder.imageAnimated.setVisibleOrGone(hasPremium)
        // Badge iff new
        viewHolder.imageBadge.setVisibleOrGone(stickerPack.isNew)

        // A new listener replaces the previous one on each bind and carries this row's pack.
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, stickerPack, 4))
    }
}
