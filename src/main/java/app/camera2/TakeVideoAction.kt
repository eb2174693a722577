/*
 * On a true event, asks the camera behavior for a new output file, passing true, and records a
 * video snapshot into it. A false event does nothing.
 */
package app.camera2

import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity

class TakeVideoAction(
    val activity: CameraCaptureActivity
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        if (p1) {
            val cameraBehavior = activity.cameraBehavior
            cameraBehavior.let { behavior ->
                val file = behavior.createOutputFile(true)
                behavior.cameraView.takeVideoSnapshot(file)
            }
        }
    }
}
