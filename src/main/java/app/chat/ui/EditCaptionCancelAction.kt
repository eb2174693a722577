package app.chat.ui

import app.action.getVideoPickIntent
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import kotlin.jvm.internal.Lambda

/**
 * Launches the video-pick intent through the activity's pick launcher.
 */
internal class EditCaptionCancelAction(
    private val activity: EditCaptionActivity,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Launches the video picker; the result arrives through pickMediaLauncher's callback.
        activity.mediaEditLauncher.launch(getVideoPickIntent(true))
    }
}
