package ly.img.android.lannovo.utils

import playback.DecodeAndPlayFlag
import java.util.Collections
import java.util.WeakHashMap

/**
 * The run state of a decoder thread's loop: it runs while [isRunning]; it is idle while no player
 * wants to decode and play ([DecodeAndPlayFlag]), and then waits on [lock], which every change of
 * a flag notifies.
 */
class PlaybackLoop {

    @Volatile
    var isRunning = true

    val lock: Any get() = sharedLock

    val isIdle: Boolean get() = synchronized(sharedLock) { playing.isEmpty() }

    companion object {
        private val sharedLock = java.lang.Object()
        private val playing: MutableSet<DecodeAndPlayFlag> = Collections.newSetFromMap(WeakHashMap())

        /** Notes [flag]'s new value and wakes the waiting loops. */
        @JvmStatic
        fun onFlagChanged(flag: DecodeAndPlayFlag) {
            synchronized(sharedLock) {
                if (flag.value) playing.add(flag) else playing.remove(flag)
                sharedLock.notifyAll()
            }
        }
    }
}
