package ly.img.android.lannovo.utils

import java.util.concurrent.locks.ReentrantLock

/**
 * A list of listeners that may change while it is walked: [b] holds them, guarded by the fair
 * lock [a]; [iterator] walks a copy taken under the lock.
 */
open class g_2<T> : Iterable<T> {
    @JvmField
    val a = ReentrantLock(true)

    @JvmField
    val b = ArrayList<T>()

    /** Adds [listener] unless it is already listed. */
    fun c(listener: T) {
        a.lock()
        try {
            if (listener !in b) b.add(listener)
        } finally {
            a.unlock()
        }
    }

    override fun iterator(): Iterator<T> {
        a.lock()
        try {
            return ArrayList(b).iterator()
        } finally {
            a.unlock()
        }
    }
}
