package render

/** An object that holds resources of the render context it was made in. */
abstract class RenderConfig {
    /** Whether the object's resources belong to the current context. */
    var isBound = true
        private set

    /** Frees the object's resources; it makes them again when it is used next. */
    abstract fun onRelease()

    /** Called when the object is bound to a new context. */
    open fun onRebound() {
        isBound = true
    }

    fun releaseGlContext() {
        isBound = false
        onRelease()
    }

    /** Frees the object's resources: with [glContext] it also leaves its context ([releaseGlContext]). */
    fun freeUp(glContext: Boolean) {
        if (glContext) releaseGlContext() else onRelease()
    }

    /** What a surface renders with, as it hands its renderer out (`egl2.EglSurface.getRenderer`). */
    interface Settings
}
