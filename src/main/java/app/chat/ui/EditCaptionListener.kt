package app.chat.ui

import app.service.message.PositionListener
import id.co.velrotro.app.page.chat.view.EditCaptionActivity

class EditCaptionListener(private val activity: EditCaptionActivity) : PositionListener, (Int) -> Unit {
    /**
     * Each position change goes to audioUseCase unchanged, as the index.
     */
    override fun onPositionChanged(index: Int) {
        activity.binding.recyclerViewPreviewMedia.smoothScrollToPosition(index)
    }

    /** The selected-index stream's items: each scrolls the preview to that media. */
    override fun invoke(index: Int) = onPositionChanged(index)
}
