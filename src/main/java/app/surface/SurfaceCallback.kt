package app.surface

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/**
 * Told when the camera is done with a surface it was given: releases the surface and then its
 * texture, whatever the result code.
 */
class SurfaceCallback(
    private val texture: SurfaceTexture,
    private val surface: Surface
) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        surface.release()
        texture.release()
    }
}
