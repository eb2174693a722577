/*
 * Each invocation resolves CaptureViewModel for the held activity through ViewModelResolver and
 * hands it back typed only as Any.
 */
package id.co.velrotro.app.page.main.lifestyle.capture

import androidx.activity.ComponentActivity
import app.camera2.CaptureViewModel
import ao.ViewModelResolver

class CameraCaptureViewModelProvider(private val owner: ComponentActivity, ) : () -> Any {

    override operator fun invoke(): Any {
        return ViewModelResolver.resolve(owner, CaptureViewModel::class, null)
    }
}
