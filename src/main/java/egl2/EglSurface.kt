/*
 * Declares a rendering surface that reports readiness, registers context callbacks, holds a
 * RenderConfig and renders it, optionally inverted.
 */
package egl2

import javax.microedition.khronos.egl.EGLContext
import render.RenderConfig

interface EglSurface {
    fun isReady(): Boolean
    fun addCallback(client: EglContextCallback)
    fun setRenderer(renderer: RenderConfig)
    fun getRenderer(): RenderConfig.Settings
    fun getContext(): EGLContext
    fun render(renderer: RenderConfig,
            inverted: Boolean)
}
