package ly.img.android.lannovo.utils

import android.os.Handler
import android.os.Looper

/**
 * A timeout for [e]: once the time [b] (milliseconds, System.currentTimeMillis) has passed, every
 * listener in [c] gets d(e). Moving [b] later and calling [a] again extends it.
 */
class i0_2<K : Enum<*>>(@JvmField val e: K) {

    /** Told when the timeout of its key runs out. */
    interface a_2 {
        fun d(item: Enum<*>)
    }

    @JvmField
    val c = g_2<a_2>()

    @JvmField
    @Volatile
    var b = 0L

    /** The pending check, or null when none is posted. */
    @JvmField
    @Volatile
    var a: Runnable? = null

    private val handler = Handler(Looper.getMainLooper())

    /** Posts the check for the time left until [b]; an earlier pending check is dropped. */
    fun a() {
        a?.let { handler.removeCallbacks(it) }
        val check = Runnable {
            a = null
            if (b - System.currentTimeMillis() < 1L) {
                for (listener in c) listener.d(e)
            } else {
                a()
            }
        }
        a = check
        handler.postDelayed(check, maxOf(b - System.currentTimeMillis(), 0L))
    }
}
