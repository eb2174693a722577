package ly.img.android.lannovo.utils

/** A thread that runs [runnable] with its own [loop] until the loop stops running. */
class DecoderThread(name: String, private val runnable: (PlaybackLoop) -> Unit) : Thread(name) {

    val loop = PlaybackLoop()

    override fun run() {
        runnable(loop)
    }

    /** Ends the loop, wakes it if it waits, and interrupts a blocking call. */
    fun forceStop() {
        loop.isRunning = false
        synchronized(loop.lock) {
            (loop.lock as Object).notifyAll()
        }
        interrupt()
    }
}
