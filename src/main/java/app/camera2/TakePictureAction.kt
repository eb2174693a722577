/*
 * Takes a picture snapshot from the capture screen's camera view, only when the event value is
 * true.
 */
package app.camera2

import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity

class TakePictureAction(
    val activity: CameraCaptureActivity
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        if (p1) {
            val cameraBehavior = activity.cameraBehavior
            cameraBehavior.cameraView.takePictureSnapshot()
        }
    }
}
