/*
 * Handles one tick of the capture timer, given as milliseconds remaining. It rewrites the
 * remaining-time text only on whole seconds and moves the progress bar on every tick.
 */
package app.camera2

import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import sd.ListUtils

class CaptureTimerTick(
    val activity: CameraCaptureActivity
) : Function1<Long, Unit> {

    override fun invoke(p1: Long) {
        if (p1 % 1000L == 0L) {
            activity.binding.textTimeRemaining.setText(
                ListUtils.formatDuration(p1 / 1000L)
            )
        }

        // Progress is the elapsed part of a 60000 ms limit, so 45000 ms remaining gives 15000.
        activity.binding.progressBar.setProgress(
            (60000L - p1).toInt()
        )
    }
}
