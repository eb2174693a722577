package app.camera2

import hj.p_2
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity

class TakeVideoAction(
    val activity: CameraCaptureActivity
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        // Only true starts a video; false is ignored.
        if (p1) {
            val cameraBehavior = activity.cameraBehavior
            cameraBehavior.let { behavior ->
                val file = behavior.createOutputFile(true)
                val stub = com.otaliastudios.cameraview.j_2.a_2()
                val cameraView = behavior.cameraView
                val engine = cameraView.L
                engine.d.e(
                    "take video snapshot",
                    pj.f.BIND,
                    p_2(
                        engine,
                        stub,
                        file
                    )
                )
                // Posted to cameraView.G after the task is queued, so gj.f runs later, not within
                // this call.
                cameraView.G.post(gj.f(cameraView))
            }
        }
    }
}
