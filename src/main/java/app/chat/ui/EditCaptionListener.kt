package app.chat.ui

import app.service.message.PositionListener
import id.co.velrotro.app.page.chat.view.EditCaptionActivity

class EditCaptionListener(private val activity: EditCaptionActivity) : PositionListener {
    /**
     * Each position change goes to audioUseCase unchanged, as the index.
     */
    override fun onPositionChanged(index: Int) {
        activity.mainViewModel.audioUseCase.update(index)
    }
}
