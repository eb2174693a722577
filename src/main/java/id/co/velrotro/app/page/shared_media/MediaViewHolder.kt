/*
 * Binds one image or video row of the shared media list. The init block resolves the two image
 * views once and wraps them in a ChipFilterBinding, throwing if the layout lacks either view. bind
 * runs on each reuse, setting the visibility of one view and loading a thumbnail into the other
 * with Glide.
 */
package id.co.velrotro.app.page.shared_media

import app.action.setVisibleOrInvisible
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import asset.AssetUrlResolver
import com.bumptech.glide.Glide
import app.binding.ChipFilterBinding
import id.co.velrotro.app.R
import app.data.sharedmedia.SharedMediaViewHolder
import androidx.viewbinding.ViewBindings

internal class MediaViewHolder(itemView: View) : SharedMediaViewHolder(itemView) {

    private val binding: ChipFilterBinding

    init {
        // Looks up a required child view and fails with the resource name when it is missing
        fun findRequired(id: Int): View =
            ViewBindings.findChildViewById<View>(itemView, id)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        val imageThumbnail = findRequired(R.id.imageThumbnail) as AppCompatImageView
        val imageVideoType = findRequired(R.id.imageVideoType) as AppCompatImageView
        binding = ChipFilterBinding(itemView as ConstraintLayout, imageThumbnail, imageVideoType, 3)
    }

    override fun bind(sharedMediaItem: SharedMediaItem) {
        (binding.scrollContent as AppCompatImageView).setVisibleOrInvisible(sharedMediaItem is SharedMediaItem.VideoItem)
        // Both media types resolve their thumbUrl through AssetUrlResolver; other item types give
        // a null URL, which is still passed to Glide.
        val imageUrl = if (sharedMediaItem is SharedMediaItem.ImageItem) {
            AssetUrlResolver.resolveAssetUrl(sharedMediaItem.image.thumbUrl)
        } else if (sharedMediaItem is SharedMediaItem.VideoItem) {
            AssetUrlResolver.resolveAssetUrl(sharedMediaItem.video.thumbUrl)
        } else {
            null
        }
        Glide
            .with((binding.titleText as AppCompatImageView).context)
            .load(imageUrl)
            .into(binding.titleText as AppCompatImageView)
    }

}
