/*
 * Wraps a possibly null native EGL display; equality follows the wrapped value and a null one
 * hashes to 0, so two empty wrappers compare equal.
 */
package egl

class EglDisplay(
    val display: android.opengl.EGLDisplay?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglDisplay) return false
        if (display != other.display) return false
        return true
    }

    override fun hashCode(): Int {
        return if (display == null) 0 else display.hashCode()
    }

    override fun toString(): String {
        return "EglDisplay(native=$display)"
    }

}
