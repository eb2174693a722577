/*
 * Fills the composer from a saved draft: text, media, place and mentions. The draft's files are
 * typed by MIME into MediaSource values and sent through processMedia for checking, and mentioned
 * user ids are looked up into mentionContactsLive. A null draft clears the photo list instead.
 */
package app.lifestyle.post

import android.net.Uri
import app.action.addToViewModelComposite
import app.action.getMimeType
import media.MediaSource
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import app.model.LifeStylePostDraft
import java.io.File

class PostDataBinder(
    private val activity: AddLifeStylePostActivity
) : (LifeStylePostDraft?) -> Unit {
    override fun invoke(draft: LifeStylePostDraft?) {
        draft?.let {
            // An empty saved text leaves the editor as it is.
            if (it.content.isNotEmpty()) {
                activity.binding.editPostContent.setText(it.content)
            }
            val images = it.images.map { File(it) }
            val video = it.video?.file?.let { listOf(it) } ?: emptyList()

            // The video, if any, comes before the images, and that order reaches processMedia.
            val mediaToShow = video + images
            if (mediaToShow.isNotEmpty()) {
                val viewModel = activity.mainViewModel
                val sourcesToBeUploaded = mediaToShow.map { Uri.fromFile(it) }.map {
                    val uri = it.toString()
                    val mimeType = activity.getMimeType(it)
                    // Each MIME type is tried with c2_2.B first, then c2_2.D; matching neither
                    // gives MediaSource.Unknown.
                    when {
                        c2_2.B(mimeType) -> MediaSource.Image(uri)
                        c2_2.D(mimeType) -> MediaSource.Video(uri)
                        else -> MediaSource.Unknown
                    }
                }
                viewModel.processMedia(sourcesToBeUploaded)
            }

            activity.setLocation(it.poi)

            if (it.mentionUserIds.isNotEmpty()) {
                val viewModel = activity.mainViewModel
                // Found contacts go to mentionContactsLive via MentionListUpdater; lookup errors
                // are only logged.
                viewModel.lifeStyleUseCase.contactRepository
                    .getContactsByIds(it.mentionUserIds)
                    .subscribe(MentionListUpdater(viewModel), ThrowableLogger)
                    .addToViewModelComposite(viewModel)
            }

            activity.updateSubmitState()
        } ?: run { activity.photoAdapter.setItems(emptyList()) }
    }
}
