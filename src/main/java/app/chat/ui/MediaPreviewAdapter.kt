/*
 * Shows picked media results as preview rows, choosing an image or video row from the type of each
 * item's result. The layout resource id serves as the view type, so getItemViewType and
 * onCreateViewHolder must agree on it. Rows are bound and unbound through BaseThumbnailViewHolder,
 * and video holders also receive this adapter's disposable bag. List updates are diffed by item
 * id, with contents compared by file.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemPreviewMediaImageBinding
import app.binding.ItemPreviewMediaVideoBinding
import app.model.ValidImageResult
import app.model.ValidResult
import app.model.ValidVideoResult
import gv.DisposableBag
import gv.rx3
import id.co.velrotro.app.R
import id.co.velrotro.app.R.id as ViewIds
import id.co.velrotro.app.widget.StateVideoView

class MediaPreviewAdapter(
        private val globalCompositeDisposable: DisposableBag
) : ListAdapter<MediaPreviewAdapter.ItemMedia, RecyclerView.ViewHolder>(MediaDiffCallback()) {

    /**
     * id gives each row its identity for diffing, and validMediaResult decides both the row type
     * and what gets bound.
     */
    data class ItemMedia(
        val id: String,
        val validMediaResult: ValidResult
    )

    class MediaDiffCallback : DiffUtil.ItemCallback<ItemMedia>() {
        override fun areItemsTheSame(oldItem: ItemMedia, newItem: ItemMedia): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only the file is compared, so two results with the same file but other differing fields
         * count as unchanged and are not rebound.
         */
        override fun areContentsTheSame(oldItem: ItemMedia, newItem: ItemMedia): Boolean {
            return oldItem.validMediaResult.file == newItem.validMediaResult.file
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout id returned by getItemViewType, so each branch inflates the
        // layout that matches its own key.
        when (viewType) {
            R.layout.item_preview_media_image -> {
                val view = inflater.inflate(R.layout.item_preview_media_image, parent, false)
                // The bindings are built by hand: each required child is looked up, and a missing
                // child raises NullPointerException with that view's resource name.
                val imageView = ViewBindings.findChildViewById<ImageView>(view, ViewIds.imageView)
                if (imageView == null) {
                    val resourceName = view.resources.getResourceName(ViewIds.imageView)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val binding = ItemPreviewMediaImageBinding(1, imageView, view as LinearLayout)
                return ThumbnailViewHolder(binding)
            }
            R.layout.item_preview_media_video -> {
                val view = inflater.inflate(R.layout.item_preview_media_video, parent, false)
                // id of the first child view that could not be found
                var missingId = ViewIds.imagePlay
                val imagePlay = ViewBindings.findChildViewById<AppCompatImageView>(view, ViewIds.imagePlay)
                if (imagePlay != null) {
                    missingId = ViewIds.imageVideoFirstFrame
                    val imageVideoFirstFrame =
                        ViewBindings.findChildViewById<AppCompatImageView>(view, ViewIds.imageVideoFirstFrame)
                    if (imageVideoFirstFrame != null) {
                        missingId = ViewIds.progressBar
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, ViewIds.progressBar)
                        if (progressBar != null) {
                            missingId = ViewIds.stateVideoView
                            val stateVideoView =
                                ViewBindings.findChildViewById<StateVideoView>(view, ViewIds.stateVideoView)
                            if (stateVideoView != null) {
                                val binding = ItemPreviewMediaVideoBinding(
                                    view as ConstraintLayout,
                                    imagePlay,
                                    imageVideoFirstFrame,
                                    progressBar,
                                    stateVideoView
                                )
                                // Only the video holder receives the adapter's disposable bag,
                                // converted by rx3(); the image holder receives none.
                                return VideoMessageViewHolder(binding, globalCompositeDisposable.rx3())
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // This is reached only for a view type that getItemViewType does not return.
                throw Exception("media view holder not found!")
            }
        }
    }

    /**
     * Recycling casts the holder to BaseThumbnailViewHolder, so any holder that does not extend it
     * makes this cast throw.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseThumbnailViewHolder).unbind()
    }

    override fun getItemViewType(position: Int): Int {

        // Any other ValidResult subtype throws here, so adding a new subtype needs a branch both
        // here and in onCreateViewHolder.
        return when (getItem(position).validMediaResult) {
            is ValidImageResult -> R.layout.item_preview_media_image
            is ValidVideoResult -> R.layout.item_preview_media_video
            else -> throw Exception("media layout not found!")
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is bound with the item's result alone; the id is used only for diffing.
        val viewHolder = holder as BaseThumbnailViewHolder
        viewHolder.bind(getItem(position).validMediaResult)
    }


}
