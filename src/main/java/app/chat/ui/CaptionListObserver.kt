/*
 * Passes each list of media previews it is called with to the edit-caption activity's preview
 * adapter through submitList.
 */
package app.chat.ui

import id.co.velrotro.app.page.chat.view.EditCaptionActivity

class CaptionListObserver(
    private val activity: EditCaptionActivity
) : (List<MediaPreviewAdapter.ItemMedia>) -> Unit {

    override fun invoke(previews: List<MediaPreviewAdapter.ItemMedia>) {
        val thumbnailAdapter = activity.previewAdapter
        thumbnailAdapter.submitList(previews)
    }
}
