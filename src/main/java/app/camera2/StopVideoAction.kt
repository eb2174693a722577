/*
 * Stops the camera view's video recording whenever it is called. The Boolean argument is ignored,
 * so false stops recording too.
 */
package app.camera2

import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity

class StopVideoAction(
    val activity: CameraCaptureActivity
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        val cameraBehavior = activity.cameraBehavior
        cameraBehavior.let { behavior ->
            val cameraView = behavior.cameraView
            cameraView.stopVideo()
        }
    }
}
