package callbacks

import com.otaliastudios.cameraview.FileCallback
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity
import java.io.File

/**
 * The camera's file callback, picked by kind: 21 opens the preview of the picture that
 * CameraController wrote, as a finished video does. A file that could not be written is dropped.
 */
class FileReadyCallback(val kind: Int, val target: Any) : FileCallback {
    override fun onFileReady(file: File?) {
        if (kind == 21 && file != null) {
            val activity = (target as CameraCaptureActivity.CaptureCameraController).activity
            activity.launcher.launch(
                CapturePreviewActivity.createIntent(activity, file, activity.isAllowEdit, activity.captureMode)
            )
        }
    }
}
