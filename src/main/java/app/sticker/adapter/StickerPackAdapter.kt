/*
 * Pages sticker packs into a RecyclerView with two row kinds: a pack row and a loading row,
 * represented by AddPackItem. The onPrefetchTriggered override appends a loading row. updateItems
 * puts fetched items in front of the current ones, strips every loading row and dispatches a
 * DiffUtil diff. updateDownloadState swaps in a copy of a pack carrying its new state and rebinds
 * that row, and binding chooses the download icon, progress view and click wiring from that state.
 * Row and download-icon clicks go out through the two constructor callbacks.
 */
package app.sticker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.action.addToAppComposite
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.setHiddenOrInvisible
import app.action.show
import app.model.DownloadState
import app.model.Rating
import app.selection.PagedAdapter
import app.selection.PrefetchConfig
import app.sticker.list.LoadingViewHolder
import app.sticker.list.PackPreDrawListener
import app.sticker.list.StickerPackDiffCallback
import app.sticker.list.StickerPackViewHolder
import app.sticker3.StickerType

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView

import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.widget.model.AddPackItem
import id.co.velrotro.app.widget.model.StickerListItem
import id.co.velrotro.app.widget.model.ViewStickerPack

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Vector

open class StickerPackAdapter(
        private val onDownloadStickerClicked: (Int) -> Unit,
        private val onStickerPackClicked: (ViewStickerPack) -> Unit,
        prefetchConfig: PrefetchConfig,
        private val showNewBadge: Boolean
) : PagedAdapter<StickerListItem>(prefetchConfig) {

    // View type 0 is a sticker pack row, 1 is the loading row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These view types must match getItemViewType, where a ViewStickerPack maps to 0 and an
        // AddPackItem to 1. Any other value throws.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_package_list, parent, false)
                StickerPackViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
                LoadingViewHolder(view)
            }
            else -> throw IllegalArgumentException("invalid viewType")
        }
    }

    override fun onPrefetchTriggered() {
        val item = AddPackItem()
        items.add(item)
        // The loading row is appended to the end of items, and the position notified is looked up
        // with indexOf.
        notifyItemInserted(items.indexOf(item))
    }

    fun updateItems(items: List<StickerListItem>) {
        val current = this.items
        // Incoming items go first and the existing ones follow. For example, with current [A, B,
        // loading] and incoming [C], the merged list is [C, A, B, loading], which becomes [C, A,
        // B] once loading rows are dropped.
        val newItems = Vector(items + current)
        // Drop loading rows from the merged list
        for (index in newItems.size - 1 downTo 0) {
            val item = newItems[index]
            if (item is AddPackItem) {
                // Walking from the end keeps the indexes still to be visited valid after a
                // removal.
                newItems.remove(item)
            }
        }
        // The diff is computed while current still holds the old rows. Clearing it first would
        // change the old list the callback compares against.
        val diff = DiffUtil.calculateDiff(StickerPackDiffCallback(current, newItems))
        current.clear()
        current.addAll(newItems)
        // Dispatching after current has been refilled makes the notifications match the list the
        // adapter now reads from.
        diff.dispatchUpdatesTo(this)
    }

    fun updateDownloadState(packId: Int, state: DownloadState) {
        // Only a pack with this id whose state differs is replaced, so repeating the same state
        // causes no rebind. Every matching row is updated.
        items.forEachIndexed { index, item ->
            if (item is ViewStickerPack && packId == item.id && item.downloadState != state) {
                // The row gets a copy carrying the new state instead of changing the existing item
                // in place.
                val p = item.copy(downloadState = state)
                items[index] = p
                notifyItemChanged(index)
            }
        }
    }

    /**
     * A download update from StickerService; its Rating is the pack's download state.
     */
    fun onRatingChanged(packId: Int, rating: Rating) = updateDownloadState(packId, rating)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ViewStickerPack -> 0
            is AddPackItem -> 1
            else -> throw IllegalArgumentException("invalid type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StickerPackViewHolder) {
            val item = items[position] as ViewStickerPack
            // Each bind makes a new click subscription, held by the app-wide composite. Clicks
            // report the item captured in this bind.
            RxView.clicks(holder.itemView)
                    .debounceOneSecond()
                    .subscribe {
                        onStickerPackClicked(item)
                    }
                    .addToAppComposite(App.instance!!)

            holder.creatorName.text = item.creatorName
            holder.packName.text = item.name

            // A pack counts as animated when any of its stickers has the Premium type, and then
            // the ic_animated drawable is placed at the end of the name.
            val isHasAnimate = item.stickers.any { it.type is StickerType.Premium }
            holder.packName.run {
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_animated)?.let {
                    // setCompoundDrawables uses the drawable's bounds, so they are set to a square
                    // of the text line height, for example 0, 0, 48, 48 for a 48 px line. A
                    // non-animated pack gets no end drawable, which clears one left on a recycled
                    // row.
                    it.setBounds(0, 0, lineHeight, lineHeight)
                    setCompoundDrawables(null, null, if (isHasAnimate) it else null, null)
                }
            }

            // The badge is shown only when the adapter was built with showNewBadge and the pack is
            // new. It is sized to a square of the creator name's line height.
            if (showNewBadge && item.stickerPack.isNew) {
                holder.newBadge.show()
                holder.newBadge.layoutParams.width = holder.creatorName.lineHeight
                holder.newBadge.layoutParams.height = holder.creatorName.lineHeight
                // Changing fields of the existing layoutParams does not trigger a layout by
                // itself, so requestLayout applies the new size.
                holder.newBadge.requestLayout()
            } else {
                holder.newBadge.setHiddenOrInvisible(false)
            }

            // Joins the count and the localized label with a space, so a count of 24 gives 24, a
            // space, then the label.
            val packCount = "${item.stickerCount} ${holder.itemView.context.getString(R.string.String_Stickers)}"
            holder.stickerCount.text = packCount
            holder.packSize.text = item.size

            // The previews read stickers 0 through 4, so a pack needs at least five stickers or
            // this bind throws IndexOutOfBoundsException.
            Glide.with(holder.itemView.context)
                    .load(item.stickers[0].url)
                    .apply(RequestOptions.placeholderOf(R.drawable.sticker_placeholder))
                    .into(holder.sticker1)
            Glide.with(holder.itemView.context)
                    .load(item.stickers[1].url)
                    .apply(RequestOptions.placeholderOf(R.drawable.sticker_placeholder))
                    .into(holder.sticker2)
            Glide.with(holder.itemView.context)
                    .load(item.stickers[2].url)
                    .apply(RequestOptions.placeholderOf(R.drawable.sticker_placeholder))
                    .into(holder.sticker3)
            Glide.with(holder.itemView.context)
                    .load(item.stickers[3].url)
                    .apply(RequestOptions.placeholderOf(R.drawable.sticker_placeholder))
                    .into(holder.sticker4)
            Glide.with(holder.itemView.context)
                    .load(item.stickers[4].url)
                    .apply(RequestOptions.placeholderOf(R.drawable.sticker_placeholder))
                    .into(holder.sticker5)

            with(holder) {
                val downloadState = item.downloadState
                // In the None state the tinted download icon is shown, and its clicks, after
                // debounceOneSecond, report the pack id to onDownloadStickerClicked on the main
                // thread.
                if (downloadState == DownloadState.DownloadStateNone) {
                    progress.setHiddenOrInvisible(false)
                    downloadIcon.show()
                    downloadIcon.setImageResource(R.drawable.ic_download)
                    downloadIcon.setColorFilter(holder.itemView.context.getThemeColor(R.attr.grapefruit))

                    RxView.clicks(downloadIcon)
                            .debounceOneSecond()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                onDownloadStickerClicked(item.id)
                            }
                            .addToAppComposite(App.instance!!)
                } else if (downloadState == DownloadState.DownloadStateSuccess) {
                    progress.setHiddenOrInvisible(false)
                    downloadIcon.show()
                    downloadIcon.setImageResource(R.drawable.ic_success)
                    // A null listener replaces the one RxView.clicks installed if this holder was
                    // last bound in the None state, so a downloaded pack's icon no longer starts a
                    // download.
                    downloadIcon.setOnClickListener(null)
                } else if (downloadState == DownloadState.DownloadStateInProgress) {
                    // In progress, the progress view is shown and the icon is hidden. A state
                    // other than these three leaves the views as the holder last had them.
                    progress.show()
                    downloadIcon.setHiddenOrInvisible(false)
                    downloadIcon.setOnClickListener(null)
                }
            }

            // Adds a PackPreDrawListener built with this holder each time a pack row is bound.
            holder.itemView.viewTreeObserver.addOnPreDrawListener(PackPreDrawListener(holder))
        }
    }
}
