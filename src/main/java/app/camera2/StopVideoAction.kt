package app.camera2

import hj.q_2
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity

class StopVideoAction(
    val activity: CameraCaptureActivity
) : Function1<Boolean, Unit> {

    /**
     * Unlike the take actions, p1 is ignored, so any value stops the video.
     */
    override fun invoke(p1: Boolean) {
        val cameraBehavior = activity.cameraBehavior
        cameraBehavior.let { behavior ->
            val cameraView = behavior.cameraView
            val engine = cameraView.L
            val stopTask = q_2(
                engine
            )
            engine.d.b(0L, "stop video", pj.a_2(stopTask), true)
            // The stop task is queued on engine.d before gj.g_2 is posted to cameraView.G.
            cameraView.G.post(gj.g_2(cameraView))
        }
    }
}
