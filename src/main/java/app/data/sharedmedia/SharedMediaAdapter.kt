/*
 * List adapter for the shared media grid that uses the same view types and grid rules as
 * SharedMediaPagingAdapter. View types are layout resource IDs: getItemViewType picks the layout,
 * and onCreateViewHolder inflates it and chooses the holder. GridSpacingDecoration reads the
 * GridSpanRules answers to place cells.
 */
package app.data.sharedmedia

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.action.inflateView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shared_media.MediaViewHolder
import id.co.velrotro.app.page.shared_media.SharedMediaDiffCallback
import id.co.velrotro.app.page.shared_media.SharedMediaHeaderViewHolder
import id.co.velrotro.app.page.shared_media.SharedMediaItem

class SharedMediaAdapter(
    val onClick: (SharedMediaItem) -> Unit
) : ListAdapter<SharedMediaItem, SharedMediaViewHolder>(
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
                // getItemViewType yields only the five layouts above or throws, so this is reached
                // only for some other type passed in.
                throw Exception("not supported shared media type!")
            }
        }
    }

    override fun isHeaderPosition(position: Int): Boolean {
        return getItemViewType(position) == R.layout.item_shared_media_header
    }

    /**
     * True for every image or video thumbnail, whatever its column.
     */
    override fun isLastInRow(position: Int): Boolean {
        return getItemViewType(position) == R.layout.item_shared_media_thumbnail
    }

    /**
     * Returns the index after the nearest preceding header, as in SharedMediaPagingAdapter.
     */
    override fun getSpanSize(position: Int): Int {
        // Walks back to the nearest header. With a header at 0 and thumbnails at 1 to 3, position
        // 3 stops at index 0 and returns 2. With no header above, index ends at -1 and the result
        // equals position.
        var index = position - 1
        while (index >= 0 && !isHeaderPosition(index)) index--
        return position - index - 1
    }

    override fun getItemViewType(position: Int): Int {
        // Image and video items share the thumbnail layout; any other subtype throws.
        return when (getItem(position)) {
            is SharedMediaItem.Header -> R.layout.item_shared_media_header
            is SharedMediaItem.ImageItem -> R.layout.item_shared_media_thumbnail
            is SharedMediaItem.VideoItem -> R.layout.item_shared_media_thumbnail
            is SharedMediaItem.LoadingItem -> R.layout.item_shared_media_abstract_loading
            is SharedMediaItem.EmptyItem -> R.layout.item_shared_media_empty
            is SharedMediaItem.ErrorItem -> R.layout.item_shared_media_error
            else -> throw Exception("not supported shared media type!")
        }
    }

    override fun onBindViewHolder(holder: SharedMediaViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // The listener is replaced on every bind, so a recycled holder reports the item it now
        // shows.
        holder.itemView.setOnClickListener { onClick(item) }
        holder.bind(item)
    }
}
