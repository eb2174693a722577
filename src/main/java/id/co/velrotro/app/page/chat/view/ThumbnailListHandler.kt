/*
 * Applies a new thumbnail list to the caption editor and shows the strip only when there is a
 * choice to make.
 */
package id.co.velrotro.app.page.chat.view

import app.action.setVisibleOrGone

class ThumbnailListHandler(private val activity: EditCaptionActivity) : (List<ThumbnailAdapter.ThumbnailItem>) -> Unit {
    override fun invoke(p1: List<ThumbnailAdapter.ThumbnailItem>) {
        // A list of one item or an empty list hides the strip, but it is still submitted to the
        // adapter.
        activity.binding.recyclerViewThumbnailImage.setVisibleOrGone(p1.size > 1)
        activity.thumbnailAdapter.submitList(p1)
    }
}
