/*
 * Stores a Long progression of step 1 from start to endInclusive and hands out a
 * LongProgressionIterator over it.
 */
package app.range

open class LongProgression(start: Long, endInclusive: Long) : Iterable<Long> {
    final val first: Long
    final val last: Long
    final val step: Long

    init {

        this.step = 1L
        this.first = start
        var end = endInclusive
        // Align the end with the step (always 1 here)
        if (start < end) {
            // Every remainder by 1 is 0, so diff is 0 and end stays put: 3..7 keeps last 7.
            val endRemainder = end % 1L
            val endMod = if (endRemainder < 0L) endRemainder + 1L else endRemainder
            val startRemainder = start % 1L
            val startMod = if (startRemainder < 0L) startRemainder + 1L else startRemainder
            val diff = (endMod - startMod) % 1L
            end -= if (diff < 0L) diff + 1L else diff
        }
        this.last = end
    }

    override fun iterator(): Iterator<Long> = LongProgressionIterator(first, last, step)
}
