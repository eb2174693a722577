/*
 * Three parcelable singleton events (confirmed, cancelled and closed) let a camera capture outcome
 * travel inside a Bundle or Intent.
 */
package id.co.velrotro.app.page.main.lifestyle.capture

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CameraCaptureEvent : Parcelable {

    @Parcelize
    object CameraCaptureConfirmed : CameraCaptureEvent()

    @Parcelize
    object CameraCaptureCancelled : CameraCaptureEvent()

    @Parcelize
    object CameraCaptureClosed : CameraCaptureEvent()
}
