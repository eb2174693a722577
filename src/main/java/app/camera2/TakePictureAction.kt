package app.camera2

import hj.o_2
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity

class TakePictureAction(
    val activity: CameraCaptureActivity
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        // Only true triggers a snapshot; false is ignored.
        if (p1) {
            val cameraBehavior = activity.cameraBehavior
            val stub = com.otaliastudios.cameraview.i_2.a_2()
            val engine = cameraBehavior.cameraView.L
            val metering = engine.z
            // The snapshot is queued on engine.d under pj.f.BIND rather than taken inside this
            // call.
            engine.d.e(
                "take picture snapshot",
                pj.f.BIND,
                o_2(
                    engine,
                    stub,
                    metering
                )
            )
        }
    }
}
