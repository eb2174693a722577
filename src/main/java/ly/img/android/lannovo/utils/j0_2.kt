package ly.img.android.lannovo.utils

/**
 * A delayed call: the values put into [e] are handed to the owner [c] once the time [b] (in
 * milliseconds since the epoch) has passed. Setting [b] again before then moves the call later.
 * [a] is the thread that waits, started by the owner with [c_2].
 */
class j0_2<T> {
    @JvmField @Volatile var a: Thread? = null
    @JvmField @Volatile var b: Long = 0
    @JvmField var c: b_2? = null
    @JvmField val e = Pending<T>()

    /** The owner of a delayed call. */
    interface b_2 {
        fun c(rawCallback: Any)
    }

    /** The values waiting for the call, each once, in the order put. */
    class Pending<T> {
        private val values = LinkedHashSet<T>()

        /** Puts [value]; when [first], ahead of the values already waiting. */
        @Synchronized
        fun r(value: T, first: Boolean) {
            if (first) {
                val rest = values.toList()
                values.clear()
                values.add(value)
                values.addAll(rest)
            } else {
                values.add(value)
            }
        }

        @Synchronized
        fun takeAll(): List<T> = values.toList().also { values.clear() }
    }

    /** Waits until [b] has passed, then hands over the waiting values and ends. */
    inner class c_2 : Thread("DelayedCall") {
        override fun run() {
            while (true) {
                val wait = b - System.currentTimeMillis()
                if (wait > 0) {
                    try { sleep(wait) } catch (e: InterruptedException) { break }
                    continue
                }
                synchronized(this@j0_2) { a = null }
                e.takeAll().forEach { value -> value?.let { c?.c(it) } }
                break
            }
        }
    }
}
