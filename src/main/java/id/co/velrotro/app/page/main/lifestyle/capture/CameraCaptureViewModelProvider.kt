package id.co.velrotro.app.page.main.lifestyle.capture

import androidx.lifecycle.ViewModelStoreOwner
import app.camera2.CaptureViewModel
import ao.ViewModelResolver

class CameraCaptureViewModelProvider(private val owner: ViewModelStoreOwner, ) : () -> Any {

    override operator fun invoke(): Any {
        // Resolves the CaptureViewModel scoped to the given owner on every call.
        return ViewModelResolver.resolve(owner, CaptureViewModel::class, null)
    }
}
