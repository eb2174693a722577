package app.lifestyle2

import app.action.show
import app.chat.message.UrlMetadata

internal class HideUrlPreviewSkeleton(
    private val binding: CommentAdapter.CommentViewHolder
) : (UrlMetadata) -> Unit {
    /**
     * Calls show on the skeleton root whatever metadata arrives; the metadata is unused.
     */
    override fun invoke(metadata: UrlMetadata) {
        binding.urlPreviewSkeletonBinding.root.show()
    }
}
