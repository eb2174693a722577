package ly.img.android.lannovo.utils

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport

/**
 * A named worker thread that runs [loop] once, handing it itself: the loop keeps going while [a]
 * is true, pauses with [a()][a] when it has nothing to do, and [i] ends it from outside.
 */
class g0_2(name: String, private val loop: (g0_2) -> Unit) : Thread(name) {

    /** Whether the loop is to keep running; [i] sets it to false. */
    @Volatile
    @JvmField
    var a = true

    override fun run() {
        loop(this)
    }

    /** Pauses the loop's thread for a moment (at most 10 ms), or until [i] wakes it. */
    fun a() {
        if (a) LockSupport.parkNanos(this, TimeUnit.MILLISECONDS.toNanos(10))
    }

    /**
     * Stops the loop: [a] turns false, a paused loop wakes, and a caller on another thread waits
     * until the loop has returned.
     */
    fun i() {
        a = false
        LockSupport.unpark(this)
        if (currentThread() !== this && isAlive) {
            try {
                join()
            } catch (e: InterruptedException) {
                currentThread().interrupt()
            }
        }
    }
}
