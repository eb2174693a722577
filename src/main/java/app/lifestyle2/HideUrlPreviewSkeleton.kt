package app.lifestyle2

import app.action.show
import app.chat.message.UrlMetadata
import android.view.View

internal class HideUrlPreviewSkeleton(
    private val binding: CommentAdapter.CommentViewHolder
) : (UrlMetadata) -> Unit {
    /**
     * Hides the skeleton root whatever metadata arrives; the metadata is unused.
     */
    override fun invoke(metadata: UrlMetadata) {
        binding.urlPreviewSkeletonBinding.root.visibility = View.GONE
    }
}
