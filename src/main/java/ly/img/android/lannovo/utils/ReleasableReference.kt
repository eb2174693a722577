package ly.img.android.lannovo.utils

/**
 * Holds a reusable [value] (a buffer, a capture) and hands a value that is dropped to
 * [releaseCallback]. [scope] tells whether the current user keeps the value; [accessor] marks it
 * as in use and reaches the reference.
 */
class ReleasableReference<T>(private val onRelease: ((T) -> Unit)? = null) {

    /** Whether the current user keeps the held value for its next use. */
    class Scope {
        @Volatile
        var keepValue = true
    }

    /** A user's hold on the reference. */
    inner class Accessor {
        @Volatile
        var inUse = false

        val reference: ReleasableReference<T> get() = this@ReleasableReference
    }

    @Volatile
    var value: T? = null

    val scope = Scope()

    val accessor = Accessor()

    /** Frees [dropped] (nothing to do for plain values such as arrays). */
    fun releaseCallback(dropped: T) {
        onRelease?.invoke(dropped)
    }

    /** Drops [dropped]: frees it and, if it is the held value, holds nothing. */
    fun release(dropped: T) {
        releaseCallback(dropped)
        if (value === dropped) value = null
    }
}
