package ly.img.android.lannovo.utils

import java.lang.ref.WeakReference

/**
 * Callbacks held through weak references, so a listener that is no longer used elsewhere drops out
 * by itself. Iterating gives the callbacks that are still alive, in the order they were added.
 */
open class WeakCallSet<T : Any> : Iterable<T> {
    private val refs = ArrayList<WeakReference<T>>()

    @Synchronized
    fun addCallback(callback: T) {
        refs.removeAll { it.get() == null }
        if (refs.none { it.get() === callback }) refs.add(WeakReference(callback))
    }

    /** Removes [callback]; with [all] every callback goes. */
    @Synchronized
    fun removeCallback(callback: T, all: Boolean) {
        if (all) refs.clear() else refs.removeAll { it.get() == null || it.get() === callback }
    }

    @Synchronized
    override fun iterator(): Iterator<T> = refs.mapNotNull { it.get() }.iterator()
}
