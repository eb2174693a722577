package sticker.detail

import app.utils.showAlertDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity

/**
 * Shows an alert dialog when a sticker pack is not found and navigates away.
 */
class StickerNotFoundHandler(
    private val activity: StickerDetailActivity
) : (Throwable) -> Unit {

    /**
     * The throwable is not inspected, so every error shows the same dialog, and its done action
     * leaves for the pack list.
     */
    override fun invoke(throwable: Throwable) {
        activity.showAlertDialog(
            message = activity.getString(R.string.Dialog_StickerNotFound),
            cancelable = false,
            action = OpenPackListAction(activity)
        )
    }
}
