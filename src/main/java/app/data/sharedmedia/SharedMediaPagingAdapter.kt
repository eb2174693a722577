/*
 * Paging adapter for the shared media grid. Pages of SharedMediaItem arrive through submitData,
 * and each item maps to a layout ID that serves as its view type and picks its holder. It also
 * answers GridSpanRules, so GridSpacingDecoration can place thumbnails in columns and separate
 * sections.
 */
package app.data.sharedmedia

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.action.inflateView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shared_media.MediaViewHolder
import id.co.velrotro.app.page.shared_media.SharedMediaDiffCallback
import id.co.velrotro.app.page.shared_media.SharedMediaHeaderViewHolder
import id.co.velrotro.app.page.shared_media.SharedMediaItem

class SharedMediaPagingAdapter(
    val onClick: (SharedMediaItem) -> Unit
) : PagingDataAdapter<SharedMediaItem, SharedMediaViewHolder>(
    SharedMediaDiffCallback()
), GridSpanRules {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SharedMediaViewHolder {
        // The view type is itself a layout ID, so it is passed straight to inflateView.
        val view = parent.inflateView(viewType)
        return when (viewType) {
            R.layout.item_shared_media_header -> {
                SharedMediaHeaderViewHolder(view)
            }
            R.layout.item_shared_media_thumbnail -> {
                MediaViewHolder(view)
            }
            R.layout.item_shared_media_abstract_loading -> {
                EmptyViewHolder2(view)
            }
            R.layout.item_shared_media_error -> {
                ErrorViewHolder(view)
            }
            R.layout.item_shared_media_empty -> {
                EmptyViewHolder(view)
            }
            else -> {
                // Catches -1, which getItemViewType gives for a null or out-of-range position, and
                // any other unknown type.
                throw Exception("not supported shared media type!")
            }
        }
    }

    override fun isHeaderPosition(position: Int): Boolean {
        // False for null or out-of-range positions, since their type is -1.
        return getItemViewType(position) == R.layout.item_shared_media_header
    }

    override fun isLastInRow(position: Int): Boolean {
        return getItemViewType(position) == R.layout.item_shared_media_thumbnail
    }

    // Index of the item counted from the nearest header above it
    override fun getSpanSize(position: Int): Int {
        // The do-while steps back at least once, so the item's own type is never checked. With a
        // header at 5, position 9 stops at 5 and returns 3. Reaching -1 without a header returns
        // position itself.
        var pos = position
        do {
            pos--
            if (pos == -1) {
                break
            }
        } while (getItemViewType(pos) != R.layout.item_shared_media_header)
        return position - pos - 1
    }

    override fun getItemViewType(position: Int): Int {
        // peek reads an already loaded item without asking the pager to load more. This keeps type
        // checks from the decoration and span lookup from fetching pages.
        if (position in 0 until itemCount) {
            when (peek(position)) {
                is SharedMediaItem.Header -> {
                    return R.layout.item_shared_media_header
                }
                is SharedMediaItem.ImageItem -> {
                    return R.layout.item_shared_media_thumbnail
                }
                is SharedMediaItem.VideoItem -> {
                    return R.layout.item_shared_media_thumbnail
                }
                is SharedMediaItem.LoadingItem -> {
                    return R.layout.item_shared_media_abstract_loading
                }
                is SharedMediaItem.EmptyItem -> {
                    return R.layout.item_shared_media_empty
                }
                is SharedMediaItem.ErrorItem -> {
                    return R.layout.item_shared_media_error
                }
                // A null item falls through to -1, like an out-of-range position.
                null -> {}
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: SharedMediaViewHolder, position: Int) {
        // getItem may prompt loading near this position. A null item leaves the holder neither
        // bound nor given a new listener.
        val item = getItem(position) ?: return
        holder.bind(item)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
