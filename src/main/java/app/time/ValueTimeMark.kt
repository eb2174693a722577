/*
 * Represents a point in time by a raw Long reading and subtracts or orders such points as packed
 * duration values. minus returns a Long in the Duration encoding: the magnitude shifted left by
 * one, with low bit 0 for nanoseconds and 1 for milliseconds. compareTo reduces that difference to
 * its sign. Readings of Long.MAX_VALUE or Long.MIN_VALUE are handled as saturated, and differences
 * too large for a Long of nanoseconds are split into millisecond and sub-millisecond parts before
 * being recombined.
 */
package app.time

import app.range.LongRange
import java.util.concurrent.TimeUnit as DurationUnit

public class ValueTimeMark(public val reading: Long) : ComparableTimeMark {

    /**
     * Ordering comes from the sign of this - other, so comparing with another kind of mark throws
     * from minus.
     */
    public override fun compareTo(other: ComparableTimeMark): Int = Duration.sign(this - other)

    /**
     * Equality and hashing both use only reading, so they agree with each other.
     */
    public override fun equals(other: Any?): Boolean = other is ValueTimeMark && reading == other.reading

    public override fun hashCode(): Int = reading.hashCode()

    public operator fun minus(other: ComparableTimeMark): Long {
        // Only two ValueTimeMark readings can be subtracted.
        if (other !is ValueTimeMark) throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")
        val otherReading = other.reading
        var result = 0L

        // True only when otherReading is Long.MAX_VALUE or Long.MIN_VALUE, since MIN_VALUE - 1
        // wraps to MAX_VALUE.
        if (((otherReading - 1L) or 1L) == Long.MAX_VALUE) {
            // Saturated other reading: equal saturated readings give zero, otherwise the negated day-based value
            if (reading != otherReading) {
                val otherDuration = durationOf(otherReading, DurationUnit.DAYS)
                // TimeUnit.convert saturates, so otherReading as days clamps to the infinite
                // millisecond value; this negates the magnitude and keeps the unit bit, e.g. raw 7
                // (3 ms) becomes -6 + 1 = -5 (-3 ms), so MAX_VALUE yields the negative infinite
                // value.
                result = ((-(otherDuration shr 1)) shl 1) + (otherDuration.toInt() and 1)
            }
        } else if ((1L or (reading - 1L)) == Long.MAX_VALUE) {
            // Only this reading is saturated: converted as days it clamps to the infinite value of
            // its own sign.
            result = durationOf(reading, DurationUnit.DAYS)
        } else {
            val differenceNanos = reading - otherReading
            // Signed overflow test: the subtraction wrapped exactly when the result's sign differs
            // from reading and matches otherReading.
            if (((differenceNanos xor reading) and (differenceNanos xor otherReading).inv()) < 0L) {
                // The nanosecond difference overflows, so milliseconds and the sub-millisecond rest are subtracted apart and summed
                val nanosInMillis = 1000000L
                // Kotlin % keeps the dividend's sign, so each part stays exact; reading 5e18 + 7
                // and other -5e18 give millisDiff 10^13 and nanosDiff 7.
                val millisDiff = reading / nanosInMillis - otherReading / nanosInMillis
                val nanosDiff = reading % nanosInMillis - otherReading % nanosInMillis
                result = durationOf(millisDiff, DurationUnit.MILLISECONDS)
                val nanosDuration = durationOf(nanosDiff, DurationUnit.NANOSECONDS)
                // An infinite value can't be added by shifting, so an infinite millisecond part
                // stands, and only an opposite-signed infinite nanosecond part is rejected.
                if (Duration.isInfinite(result)) {
                    if (Duration.isInfinite(nanosDuration) && (nanosDuration xor result) < 0L) {
                        throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                    }
                } else if (Duration.isInfinite(nanosDuration)) {
                    result = nanosDuration
                } else {
                    val unit = result.toInt() and 1
                    // Matching unit bits let the two magnitudes be added directly.
                    if (unit == (nanosDuration.toInt() and 1)) {
                        val sum = (result shr 1) + (nanosDuration shr 1)
                        if (unit == 0) {
                            if (LongRange(-4611686018426999999L, 4611686018426999999L).contains(sum)) {
                                result = sum shl 1
                            } else {
                                // A nanosecond sum beyond the nanosecond range falls back to whole
                                // milliseconds, dropping the sub-millisecond rest.
                                result = durationOfMillis(sum / nanosInMillis)
                            }
                        } else if (LongRange(-4611686018426L, 4611686018426L).contains(sum)) {
                            // A millisecond sum this small is re-encoded as nanoseconds with bit
                            // 0; larger ones are clamped as milliseconds.
                            result = (sum * nanosInMillis) shl 1
                        } else {
                            result = durationOfMillis(sum.coerceIn(-4611686018427387903L, 4611686018427387903L))
                        }
                    } else {
                        // Duration.plus takes milliseconds first and nanoseconds second, so the
                        // order follows which side has bit 1; the example above gives 10^13 ms,
                        // outside plus's range, so the 7 ns are dropped.
                        result = if (unit == 1) Duration.plus(result shr 1, nanosDuration shr 1) else Duration.plus(nanosDuration shr 1, result shr 1)
                    }
                }
            } else {
                // Without overflow the exact difference is stored as nanoseconds while it fits in
                // ±4611686018426999999, e.g. 1500 ns becomes raw 3000, and as clamped milliseconds
                // beyond that.
                result = durationOf(differenceNanos, DurationUnit.NANOSECONDS)
            }
        }

        return result
    }

    public override fun toString(): String = "ValueTimeMark(reading=$reading)"
}
