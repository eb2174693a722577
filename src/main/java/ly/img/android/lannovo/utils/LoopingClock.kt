package ly.img.android.lannovo.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class LoopingClock {
    @JvmField
    var looping: Boolean = false

    @JvmField
    var baseTime: Long = 0
    @JvmField
    var anchorNanos: Long = 0
    @JvmField
    var offset: Long = 0
    @JvmField
    var rangeStart: Long = 0
    @JvmField
    var rangeLength: Long = 0

    @JvmField
    val lock = ReentrantReadWriteLock(true)

    /**
     * Current time on this clock.
     */
    fun getCurrentTime(): Long = lock.read {

        // While looping, the time is the time since the anchor plus offset, wrapped into the
        // range. For example, rangeStart 100, rangeLength 50, 70 elapsed and offset 0 give 120.
        if (looping) {
            (if (rangeLength > 0)
                (System.nanoTime() - anchorNanos + offset) % (rangeLength)
            else
                (System.nanoTime() - anchorNanos + offset)) + rangeStart
        } else {
            // When not looping, baseTime is held inside rangeStart..rangeStart+rangeLength; a
            // non-positive length keeps only the lower bound.
            if (rangeLength > 0)
                baseTime.coerceIn(rangeStart, rangeStart + rangeLength)
            else
                baseTime.coerceAtLeast(rangeStart)
        }
    }

    /**
     * Set the value that [getCurrentTime] returns while the clock is not looping,
     * kept inside the range.
     * Calling this method automatically disables [looping].
     *
     * @param [time] the time to set
     */
    fun setBaseTime(time: Long) = lock.write {
        this.baseTime = time
        this.looping = false
    }

    /**
     * Set the range of times in a loop in which the clock sits.
     * If the [getCurrentTime] exceeds the limit of this range, it gets back into the range.
     * By default the range has no upper limit.
     *
     * @param [start] set the start of the loop
     * @param [end] set the end of the loop
     */
    fun setRange(start: Long, end: Long) = lock.write {
        this.rangeStart = start
        // An end at or before start gives a non-positive length, meaning no upper limit.
        this.rangeLength = end - start
    }

    /**
     * Anchor the running time at the current moment, so that while [looping] the clock
     * continues from [thisBaseTime].
     *
     * @param [thisBaseTime] the time the clock continues from.
     */
    fun setAnchor(thisBaseTime: Long) = lock.write {
        this.anchorNanos = System.nanoTime()
        this.offset = thisBaseTime
    }

    /**
     * Set the position of this time; if it was looping, the clock loops on from this new position.
     * If it was not looping, the clock sits still at this position.
     *
     * @param [position] the new position in time.
     */
    fun setPosition(position: Long) = lock.write {
        this.baseTime = position
        // setAnchor takes the write lock again, which works because the lock is reentrant.
        setAnchor(position)
    }
}
