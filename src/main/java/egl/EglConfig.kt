/*
 * Wraps a native EGL config so that equality and hashing follow the wrapped object, letting two
 * wrappers of one config compare equal, for example as map keys.
 */
package egl

import android.opengl.EGLConfig

class EglConfig(
    val config: EGLConfig,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglConfig) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun toString(): String {
        return "EglConfig(native=$config)"
    }

}
