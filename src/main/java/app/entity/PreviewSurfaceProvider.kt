/*
 * Answers each CameraX preview surface request with a new Surface wrapped around its own
 * SurfaceTexture. Both objects are handed to SurfaceCallback, which CameraX runs on the direct
 * executor once it reports the result for that surface.
 */
package app.entity

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import app.surface.SurfaceCallback

class PreviewSurfaceProvider : Preview.SurfaceProvider {

    override fun onSurfaceRequested(request: SurfaceRequest) {
        // A texture sized to the request and not attached to any GL context
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        texture.detachFromGLContext()

        val surface = Surface(texture)

        request.provideSurface(
            surface, CameraXExecutors.directExecutor(),
            SurfaceCallback(
                texture, surface
            )
        )
    }
}
