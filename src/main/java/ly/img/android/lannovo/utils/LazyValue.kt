package ly.img.android.lannovo.utils

import com.google.gson.internal.b_2

/**
 * Utility for handling lazy values.
 */
class LazyValue<T>(val initializer: () -> T) {
    @Volatile
    private var value: Any? = b_2.W0

    fun getValue(): T {
        var result = value
        // b_2.W0 marks a value not yet computed; initializer runs on first read and its result is
        // kept.
        if (result === b_2.W0) {
            synchronized(this) {
                result = value
                if (result === b_2.W0) {
                    value = b_2.W0
                    result = initializer()
                    value = result
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Whether the value has been computed (or set). */
    fun isInitialized(): Boolean = value !== b_2.W0

    /** The value; setting it keeps the initializer from running. */
    var cachedValue: T
        get() = getValue()
        set(newValue) {
            synchronized(this) {
                value = newValue
            }
        }

    override fun toString(): String {
        // Avoids running the initializer just to print.
        return if (value !== b_2.W0) "${getValue()}" else "PreInit value not initialized yet."
    }
}
