/*
 * Shows a ranked list of sticker packs. Each row binds the pack name and a Glide-loaded icon, with
 * a placeholder until the icon loads, and a row click passes the pack's id to onItemClick, which
 * callers assign after construction.
 */
package app.sticker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.sticker3.StickerPack

import com.bumptech.glide.Glide

import id.co.velrotro.app.R

class RankStickerAdapter(val data: List<StickerPack>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a no-op until it is replaced. The row listener reads this property at click time, so
     * reassigning it also affects rows already bound.
     */
    var onItemClick: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(LayoutInflater.from(parent.context).inflate(R.layout.item_rank_sticker, parent, false)) {
            return RankStickerViewHolder(this)
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RankStickerViewHolder.
        val h = holder as RankStickerViewHolder
        val pack = data[position]

        h.titleView.text = pack.name
        Glide.with(holder.itemView.context)
            .load(pack.iconUrl)
            .placeholder(R.drawable.sticker_placeholder)
            .into(h.imageView)

        holder.itemView.setOnClickListener { onItemClick.invoke(pack.id) }
    }

    inner class RankStickerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The row layout must hold an ImageView with id image and a TextView with id text, or
         * these casts throw when the holder is created.
         */
        val imageView = itemView.findViewById<View>(R.id.image) as ImageView
        val titleView = itemView.findViewById<View>(R.id.text) as TextView
    }
}
