/*
 * Binds a CameraView to a lifecycle owner, sets which lens it uses, and handles capture events
 * through one listener registered at construction. A taken picture is written to a new cache file
 * and handed to a FileReadyCallback. A finished video is tracked as an analytics event and opened
 * in the preview screen through the owning activity's launcher. Recording start and end swap the
 * capture controls for a progress bar, record dot and remaining-time text, and back again.
 * Recording start also begins a 100 ms tick stream whose disposable is stored on the activity's
 * view model.
 */
package app.camera2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import callbacks.FileReadyCallback
import com.otaliastudios.cameraview.CameraListener
import com.google.android.gms.internal.measurement.c2_2
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import app.action.hide
import app.action.show

/**
 * The video callbacks reach the activity by casting this controller to
 * CameraCaptureActivity.CaptureCameraController, so they expect the instance to be that subclass,
 * or the cast throws ClassCastException.
 */
open class CameraController(lifecycleOwner: LifecycleOwner,
                            val cameraView: CameraView,
                            cameraFacing: CameraFacing
) {

    init {
        // Lets the view open and close the camera as the owner's lifecycle changes, so nothing
        // here opens the camera directly.
        cameraView.setLifecycleOwner(lifecycleOwner)

        // Translates the app's CameraFacing into the library's Facing; as a when expression it
        // must cover every CameraFacing value to compile.
        val cameraFacingEnum = when (cameraFacing) {
            CameraFacing.Front -> Facing.FRONT
            CameraFacing.Back -> Facing.BACK
        }
        cameraView.setFacing(cameraFacingEnum)

        cameraView.addCameraListener(object : CameraListener() {

            override fun onVideoTaken(result: VideoResult) {
                // result.file is null when the video was not recorded to a File, and the listener
                // then throws instead of opening the preview.
                val file = result.file
                        ?: throw RuntimeException("File is only available when takeVideo(File) is used.")
                val activity = (this@CameraController as CameraCaptureActivity.CaptureCameraController).activity
                // Logs the new media, flagged as made without a face filter, before the preview
                // opens.
                activity.eventTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_CameraPreview_MakeNewMedia",
                    mapOf("with_face_filter" to false)
                )
                // Opens the preview for the recorded file through the activity's result launcher,
                // carrying over its edit permission and capture mode.
                activity.launcher.launch(
                    CapturePreviewActivity.createIntent(
                        activity,
                        file,
                        activity.isAllowEdit,
                        activity.captureMode
                    )
                )
            }

            override fun onPictureTaken(result: PictureResult) {
                // Each picture gets a new UUID-named .jpg under cacheDir/image, so earlier
                // captures are never overwritten.
                val file = createOutputFile(false)
                val callback = FileReadyCallback(21, this@CameraController)
                // The picture data is written to the file on the camera's worker thread, and the
                // callback comes back on the thread that received onPictureTaken.
                result.toFile(file, callback)

            }

            override fun onVideoRecordingEnd() {
                val activity = (this@CameraController as CameraCaptureActivity.CaptureCameraController).activity
                // Undoes onVideoRecordingStart: the views shown here are the ones hidden there and
                // the reverse, so a control changed in one method must also be changed in the
                // other, or it stays hidden.
                activity.binding.imageCapture.show()
                activity.binding.textDescription.show()
                activity.binding.imageFinish.show()
                activity.binding.imageFlash.show()
                activity.binding.imagePhoto.show()
                activity.binding.imagePhotoBackground.show()
                activity.binding.imageSwitchCamera.show()
                activity.binding.progressBar.hide(true)
                activity.binding.imageRecordPoint.hide(true)
                activity.binding.textTimeRemaining.hide(true)
            }

            override fun onVideoRecordingStart() {
                val activity = (this@CameraController as CameraCaptureActivity.CaptureCameraController).activity
                activity.binding.let {
                    // Resets the progress bar and remaining-time text before they are shown, so
                    // the values from an earlier recording do not show up.
                    it.progressBar.max = 60000
                    it.progressBar.progress = 0
                    it.textTimeRemaining.text = ""
                    it.imageCapture.hide(true)
                    it.textDescription.hide(true)
                    it.imageFinish.hide(true)
                    it.imageFlash.hide(true)
                    it.imagePhoto.hide(true)
                    it.imagePhotoBackground.hide(true)
                    it.imageSwitchCamera.hide(true)
                    it.progressBar.show()
                    it.imageRecordPoint.show()
                    it.textTimeRemaining.show()
                }
                activity.viewModel.let {
                    // Ticks every 100 ms while the video is being recorded
                    val ticks = Flowable.interval(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    // Each tick count goes through RemainingTimeMapper, and every mapped value is
                    // passed to a TimerObserver bound to the view model.
                    val mappedTicks = ticks.map(RemainingTimeMapper::invoke)
                    val disposable = mappedTicks.subscribe(TimerObserver(it)::invoke)
                    c2_2.g(disposable, it.disposables)
                    // The same disposable is also kept as recordTimer; the cast expects it to be a
                    // uv.c_2.
                    it.recordTimer = disposable as uv.c_2
                }
            }
        })
    }

    /**
     * Returns a path such as cacheDir/video/<uuid>.mp4 when isVideo is true; only the folder is
     * created here, not the file.
     */
    fun createOutputFile(isVideo: Boolean): File {
        val appFile = identifyType(cameraView.context, isVideo)
        return File(appFile, "${UUID.randomUUID()}${if (isVideo) ".mp4" else ".jpg"}")
    }

    private fun identifyType(context: Context, isVideo: Boolean): String {
        // Creates the video or image folder under the cache directory, parents included, on first
        // use, and returns its absolute path whether or not it already existed.
        File(context.cacheDir.absolutePath + if (isVideo) "/video" else "/image").apply {
            if (!exists()) {
                mkdirs()
            }
            return this.absolutePath
        }
    }

}
