package app.egl

import android.opengl.EGL14
import android.opengl.EGLContext
import egl.EglConstants
import egl.EglContext

class EglContextWrapper(context: EGLContext) : EglSharedState(EglContext(context)) {

    /**
     * Discards all resources held by this class, notably the EGL context.
     *
     * The EGL calls are skipped if there is no display.
     */
    fun release() {
        // Without a display the EGL calls are skipped, so later calls, including the one from
        // finalize, only reset the fields.
        if (display !== EglConstants.NO_DISPLAY) {
            val noSurface = EglConstants.NO_SURFACE
            // Unbinding the context from this thread first lets eglDestroyContext free it
            // immediately rather than when it stops being current.
            EGL14.eglMakeCurrent(
                display.display, noSurface.surface, noSurface.surface,
                EglConstants.NO_CONTEXT.context
            )
            EGL14.eglDestroyContext(display.display, context.context)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display.display)
        }

        display = EglConstants.NO_DISPLAY
        context = EglConstants.NO_CONTEXT
        config = null
    }

    fun finalize() {
        release()
    }

}
