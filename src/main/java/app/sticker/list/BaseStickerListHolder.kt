/*
 * Binds a page of sticker packs. bind shows a shimmer placeholder and attaches a fresh
 * StickerPackAdapter with a linear layout. It then registers two lambdas on the
 * StickerDownloadListener. The one passed to removeListener receives a list, gives it to the
 * adapter, stops and hides the shimmer, and decides whether the no-result text shows. The one
 * passed to addListener forwards a rating change to the adapter.
 */
package app.sticker.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.model.Rating
import app.selection.PrefetchConfig
import app.sticker.adapter.StickerPackAdapter
import id.co.velrotro.app.widget.model.ViewStickerPack as StickerPack
import app.stickerpack.StickerDownloadListener
import com.facebook.shimmer.ShimmerFrameLayout
import id.co.velrotro.app.R

open class BaseStickerListHolder(view: View) : RecyclerView.ViewHolder(view) {

    val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
    val shimmerLayout: ShimmerFrameLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.layoutShimmer)!!
    val noResultText: TextView = itemView.findViewById<TextView>(R.id.textNoResult)!!

    fun bind(
        onBindTabPageCallback: StickerDownloadListener,
        onDownloadStickerClicked: (Int) -> Unit,
        onStickerPackClicked: (StickerPack) -> Unit
    ) {
        noResultText.setHiddenOrInvisible(false)
        shimmerLayout.show()
        shimmerLayout.startShimmer()
        // Prefetch progress goes to the same listener's setProgress.
        val prefetchConfig = PrefetchConfig(1, {
            onBindTabPageCallback.setProgress(it)
        }, 20)
        val adapter = StickerPackAdapter(onDownloadStickerClicked, onStickerPackClicked, prefetchConfig, true)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(itemView.context)
            this.adapter = adapter
        }
        onBindTabPageCallback.removeListener {
            adapter.updateItems(it)

            shimmerLayout.setHiddenOrInvisible(false)
            shimmerLayout.stopShimmer()

            // This check runs after updateItems. So the text shows only when the delivered list is
            // empty and the adapter still holds no rows.
            val emptyList: Boolean = it.isEmpty() && adapter.itemCount == 0
            noResultText.setVisibleOrGone(emptyList)
        }
        onBindTabPageCallback.addListener {
            // The pair must hold an Int and then a Rating; any other types make the cast throw.
            adapter.onRatingChanged(it.first as Int, it.second as Rating)
        }
    }
}
