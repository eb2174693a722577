/*
 * Binds one EGL context and surface pair to the calling thread and holds a cached width and height
 * that subclasses read. Both sizes start at -1, which means not yet known.
 */
package app.egl2

import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import app.egl.EglContextWrapper
import app.egl.EglSharedState
import egl.EglConstants
import egl.EglSurface

open class EglHelper(val eglCore: EglContextWrapper, var eglSurface: EglSurface) {
    var width: Int = -1
    var height: Int = -1

    fun makeCurrent() {
        val surface = eglSurface
        val core: EglSharedState = eglCore
        val display = core.display
        val noContext = EglConstants.NO_CONTEXT
        val context = core.context
        val eglDisplay: EGLDisplay? = display.display
        val eglContext: EGLContext? = context.context
        val eglSurfaceHandle: EGLSurface? = surface.surface
        // The same surface handle is the draw and the read target, and a false return from EGL
        // becomes a RuntimeException.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurfaceHandle, eglSurfaceHandle, eglContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }
}
