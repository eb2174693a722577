/*
 * Gives EGL14 and EGLExt values shorter names on one object. The three empty handles are wrapped
 * in the app's EglDisplay, EglContext and EglSurface types, each created once when the object
 * loads.
 */
package egl

import android.opengl.EGL14
import android.opengl.EGLExt

/** The EGL values the editor's GL code uses, with the "no display/context/surface" handles wrapped. */
object EglConstants {
    @JvmField val NO_DISPLAY = EglDisplay(EGL14.EGL_NO_DISPLAY)
    @JvmField val NO_CONTEXT = EglContext(EGL14.EGL_NO_CONTEXT)
    @JvmField val NO_SURFACE = EglSurface(EGL14.EGL_NO_SURFACE)

    const val NONE = EGL14.EGL_NONE
    const val READ = EGL14.EGL_READ
    const val WIDTH = EGL14.EGL_WIDTH
    const val HEIGHT = EGL14.EGL_HEIGHT
    const val RED_SIZE = EGL14.EGL_RED_SIZE
    const val GREEN_SIZE = EGL14.EGL_GREEN_SIZE
    const val BLUE_SIZE = EGL14.EGL_BLUE_SIZE
    const val ALPHA_SIZE = EGL14.EGL_ALPHA_SIZE
    const val RENDERABLE_TYPE = EGL14.EGL_RENDERABLE_TYPE
    const val SURFACE_TYPE = EGL14.EGL_SURFACE_TYPE
    /**
     * WINDOW_BIT and PBUFFER_BIT are bits of SURFACE_TYPE; the ES bits are bits of
     * RENDERABLE_TYPE.
     */
    const val WINDOW_BIT = EGL14.EGL_WINDOW_BIT
    const val PBUFFER_BIT = EGL14.EGL_PBUFFER_BIT
    const val OPENGL_ES2_BIT = EGL14.EGL_OPENGL_ES2_BIT
    const val OPENGL_ES3_BIT_KHR = EGLExt.EGL_OPENGL_ES3_BIT_KHR
}
