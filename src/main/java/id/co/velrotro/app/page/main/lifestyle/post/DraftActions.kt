package id.co.velrotro.app.page.main.lifestyle.post

import app.model.LifeStylePostDraft
import app.selection.AlertDialog2

/** Keeps what was composed (text, photos, video, place, mentions) as the draft; the saved toast then closes the composer. */
class SaveDraftAction(private val activity: AddLifeStylePostActivity) : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        activity.viewModel.saveDraft(
            LifeStylePostDraft(
                activity.binding.editPostContent.text.toString(),
                activity.photoAdapter.photos.map { it.file.path },
                activity.selectedVideo,
                activity.selectedLocation,
                activity.hashtagAdapter.getContacts().map { it.userId }
            )
        )
    }
}

/** Drops the draft and closes the composer. */
class DiscardDraftAction(private val activity: AddLifeStylePostActivity) : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        activity.viewModel.saveDraft(null)
        activity.finish()
    }
}
