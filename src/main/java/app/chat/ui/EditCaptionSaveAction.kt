package app.chat.ui

import app.action.getImagePickIntent
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import kotlin.jvm.internal.Lambda

/**
 * Launches the image-pick intent through the activity's pick launcher.
 */
internal class EditCaptionSaveAction(
    private val activity: EditCaptionActivity,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Launches the image picker; the result arrives through pickMediaLauncher's callback.
        activity.mediaEditLauncher.launch(getImagePickIntent(true))
    }
}
