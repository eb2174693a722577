/*
 * Receives the EGLContext once it has been created.
 */
package egl2

import javax.microedition.khronos.egl.EGLContext

interface EglContextCallback {
    fun onContextCreated(context: EGLContext)
}
