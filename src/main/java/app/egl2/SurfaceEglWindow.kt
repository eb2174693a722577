/*
 * Wraps a window surface made from either a Surface or a SurfaceTexture, and tears it down on
 * request.
 */
package app.egl2

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.view.Surface
import app.egl.EglContextWrapper
import app.egl.EglSharedState
import egl.EglConstants

class SurfaceEglWindow: EglPixelWriter {
    var surface: Surface? = null
    /**
     * True only when built from a Surface, and only then does releaseSurface also release that
     * Surface.
     */
    var doesOwn: Boolean = false

    constructor(eglCore: EglContextWrapper, surface: Surface): super(eglCore, eglCore.createWindowSurface(surface)) {
        this.surface = surface
        this.doesOwn = true
    }

    constructor(eglCore: EglContextWrapper, texture: SurfaceTexture): super(eglCore, eglCore.createWindowSurface(texture))

    fun releaseSurface() {
        val current = eglSurface
        val core: EglSharedState = eglCore
        EGL14.eglDestroySurface(core.display.display, current.surface)
        // Resetting the handle and the sizes to -1 makes a later writeFrame query the size again
        // instead of reusing old values.
        eglSurface = EglConstants.NO_SURFACE
        width = -1
        height = -1
        if(doesOwn) {
            surface?.release()
            surface = null
        }
    }
}
