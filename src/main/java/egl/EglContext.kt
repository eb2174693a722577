/*
 * Wraps a possibly null native EGL context; equality follows the wrapped value and a null one
 * hashes to 0, so two empty wrappers compare equal.
 */
package egl

class EglContext(
    val context: android.opengl.EGLContext?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglContext) return false
        if (context != other.context) return false
        return true
    }

    override fun hashCode(): Int {
        return if (context == null) 0 else context.hashCode()
    }

    override fun toString(): String {
        return "EglContext(native=$context)"
    }

}
