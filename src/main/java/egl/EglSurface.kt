/*
 * Wraps a possibly null native EGL surface; equality follows the wrapped value and a null one
 * hashes to 0, so two empty wrappers compare equal.
 */
package egl

class EglSurface(
    val surface: android.opengl.EGLSurface?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglSurface) return false
        if (surface != other.surface) return false
        return true
    }

    override fun hashCode(): Int {
        return if (surface == null) 0 else surface.hashCode()
    }

    override fun toString(): String {
        return "EglSurface(native=$surface)"
    }

}
