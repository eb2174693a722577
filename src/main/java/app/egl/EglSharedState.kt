package app.egl

import android.opengl.EGL14
import egl.EglConfig
import egl.EglConstants
import egl.EglContext
import egl.EglDisplay
import egl.EglSurface

/**
 * The EGL display, context and config that the editor's GL surfaces share. The default display is
 * opened here; [context] is the context the surfaces are made current with.
 */
abstract class EglSharedState(var context: EglContext) {
    var display: EglDisplay = EglDisplay(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY))
    var config: EglConfig? = null

    init {
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display.display, version, 0, version, 1)) {
            throw RuntimeException("unable to initialize EGL14")
        }
    }

    /** A window surface on [surface] (a Surface or SurfaceTexture), with an RGBA 8888 config. */
    fun createWindowSurface(surface: Any): EglSurface {
        val eglConfig = config ?: chooseConfig().also { config = it }
        val handle = EGL14.eglCreateWindowSurface(
            display.display, eglConfig.config, surface, intArrayOf(EglConstants.NONE), 0
        )
        if (handle == null || handle == EGL14.EGL_NO_SURFACE) {
            throw RuntimeException("eglCreateWindowSurface failed: 0x${Integer.toHexString(EGL14.eglGetError())}")
        }
        return EglSurface(handle)
    }

    private fun chooseConfig(): EglConfig {
        val attributes = intArrayOf(
            EglConstants.RED_SIZE, 8, EglConstants.GREEN_SIZE, 8, EglConstants.BLUE_SIZE, 8,
            EglConstants.ALPHA_SIZE, 8, EglConstants.RENDERABLE_TYPE, EglConstants.OPENGL_ES2_BIT,
            EglConstants.SURFACE_TYPE, EglConstants.WINDOW_BIT, EglConstants.NONE
        )
        val configs = arrayOfNulls<android.opengl.EGLConfig>(1)
        val count = IntArray(1)
        if (!EGL14.eglChooseConfig(display.display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw RuntimeException("no RGBA 8888 EGL config")
        }
        return EglConfig(configs[0]!!)
    }
}
