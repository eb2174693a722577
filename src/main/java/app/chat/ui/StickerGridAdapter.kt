/*
 * Binds a grid of stickers, each showing a static image loaded by Glide from the cached sticker
 * file. Premium stickers also get an animated drawable over that image. Click and animation
 * subscriptions all go into the public disposables container. Each holder subscribes to clicks
 * once and reads boundSticker at click time, so a reused holder reports the sticker it currently
 * shows. Recycling a holder stops its running animation.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.Sticker
import app.chat2.StickerDownloadService
import app.sticker3.StickerType
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import java.util.ArrayList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.disposables.CompositeDisposable

class StickerGridAdapter : RecyclerView.Adapter<StickerGridAdapter.StickerViewHolder>() {

    /**
     * Read directly by getItemCount and onBindViewHolder, so whoever changes it must notify the
     * adapter.
     */
    val stickers = ArrayList<VoSticker>()

    val disposables = CompositeDisposable()

    /**
     * Defaults to a no-op. It is read at each click, so replacing it also affects holders that are
     * already bound.
     */
    var onStickerClick: (Sticker) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_grid, parent, false)
        )
    }

    override fun onViewRecycled(holder: StickerViewHolder) {
        holder.stopAnimation()
    }

    override fun getItemCount() = stickers.size

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val viewHolder = holder
        val sticker = stickers[position]

        viewHolder.boundSticker = sticker
        // Subscribing once per holder instead of once per bind keeps rebinding from adding
        // duplicate click handlers.
        if (!viewHolder.clickSubscribed) {
            viewHolder.clickSubscribed = true
            c2_2.g(
                aj.a_2.a(viewHolder.itemView).subscribe { viewHolder.boundSticker?.let { onStickerClick(it.toMessageSticker()) } },
                disposables
            )
        }

        // The static image loads for every sticker, premium or not, with the placeholder shown
        // until the file decodes.
        Glide.with(viewHolder.itemView.context)
            .asBitmap()
            .placeholder(R.drawable.sticker_placeholder)
            .load(viewHolder.fileCacheLazy.value.stickerRepository.getStickerPath(sticker.packId, sticker.sticker.id))
            .into(viewHolder.imageView)

        // Animated stickers additionally get an APNG drawable on top of the static preview
        if (sticker.sticker.type == StickerType.Premium) {
            // The same cached file path feeds both Glide and the animated drawable.
            val file = viewHolder.fileCacheLazy.value.stickerRepository.getStickerPath(sticker.packId, sticker.sticker.id)
            viewHolder.animatedDrawable = o7.a_2(w7.b_2(file.absolutePath)).apply {
                F = false
                b.f_3 = 0
            }
            viewHolder.apngImageView.setImageDrawable(viewHolder.animatedDrawable)

            val scheduler = fv.a_2.a()
            c2_2.g(
                aw.d_2.k(
                    sticker.onChanged.observeOn(scheduler),
                    ErrorCallback(viewHolder),
                    ApngVisibilityObserver(viewHolder),
                    2
                ),
                disposables
            )
        }
    }

    inner class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view), KoinComponent {

        /**
         * Resolved through Koin on first use in onBindViewHolder, once per holder.
         */
        val fileCacheLazy: Lazy<StickerDownloadService> = inject()

        val apngImageView: AppCompatImageView = itemView.findViewById(R.id.imageApngSticker)
        val imageView: AppCompatImageView = itemView.findViewById(R.id.imageSticker)

        var animatedDrawable: o7.a_2? = null

        /**
         * Replaced on every bind and read by the click handler when a click arrives.
         */
        var boundSticker: VoSticker? = null
        var clickSubscribed = false

        /** The two images under the names the visibility observer reads. */
        val imageApng: AppCompatImageView get() = apngImageView
        val imageSticker: AppCompatImageView get() = imageView

        /**
         * Does nothing unless the drawable is running. In that case it calls e() on it and clears
         * both the field and the animated image view.
         */
        fun stopAnimation() {
            animatedDrawable?.also {
                if (it.isRunning) {
                    it.e()
                    animatedDrawable = null
                    apngImageView.setImageDrawable(null)
                }
            }
        }
    }
}
