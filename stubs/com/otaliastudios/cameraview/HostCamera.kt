// Host stand-in for the device's camera under CameraView (otaliastudios cameraview): the host has no camera, so the
// view's engine never opens and takePictureSnapshot() yields nothing. HostCamera hands the view's listeners a
// picture as the engine does once a snapshot is taken on a device (through the view's own callbacks, on its UI thread),
// and likewise a video: the recording's start, its end, and the file the recorder wrote.
package com.otaliastudios.cameraview

import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size
import java.io.File

object HostCamera {
    /** The picture [jpeg] ([width] x [height]) as the camera of [view] takes it. */
    fun takePicture(view: CameraView, jpeg: ByteArray, width: Int, height: Int) =
        view.mCameraCallbacks.dispatchOnPictureTaken(PictureResult.Stub().apply {
            isSnapshot = true; data = jpeg; size = Size(width, height); facing = view.facing; format = PictureFormat.JPEG
        })

    /** The camera of [view] has started recording (its recorder runs). */
    fun startVideo(view: CameraView) = view.mCameraCallbacks.dispatchOnVideoRecordingStart()

    /** The recording of [view] stops at the user's word and hands over the video the recorder wrote to [file]. */
    fun takeVideo(view: CameraView, file: File, width: Int, height: Int) {
        view.mCameraCallbacks.dispatchOnVideoRecordingEnd()
        view.mCameraCallbacks.dispatchOnVideoTaken(VideoResult.Stub().apply {
            isSnapshot = true; this.file = file; size = Size(width, height); facing = view.facing; endReason = VideoResult.REASON_USER
        })
    }
}
