/*
 * Shows a picked media item: reveals the preview and cancel icons, hides the upload icon and text,
 * and loads the file into the preview with Glide.
 */
package feedback

import app.action.setHiddenOrInvisible
import app.action.show

import app.model.ValidResult

import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity

class MediaPreviewHandler(
    private val activity: FeedbackActivity
) : Function1<Any, Unit> {
    override fun invoke(media: Any) {
        // Throws ClassCastException for anything that is not a ValidResult.
        media as ValidResult
        with(activity) {
            binding.imagePreview.show()
            binding.imageCancel.show()
            binding.imageUpload.setHiddenOrInvisible(false)
            binding.textUpload.setHiddenOrInvisible(false)

            // SendFeedbackAction later reads pendingState to decide what to upload.
            pendingState = media
            val resultData = media.file
            com.bumptech.glide.Glide.with(activity)
                .load(resultData)
                .into(binding.imagePreview)
        }
    }
}
