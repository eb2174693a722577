package app.time

import app.range.LongRange
import java.util.concurrent.TimeUnit

@JvmInline
public value class Duration internal constructor(private val rawValue: Long) : Comparable<Duration> {

    /**
     * The low bit of rawValue is a unit tag and the rest is the magnitude, so plain Long order is
     * not always enough.
     */
    public override operator fun compareTo(other: Duration): Int {
        val compareBits = rawValue xor other.rawValue
        // Different signs, or the same unit bit, leave plain Long order correct.
        if (compareBits < 0L || (compareBits.toInt() and 1) == 0) {
            return rawValue.compareTo(other.rawValue)
        }
        // Same sign but different unit bits: the unit bit decides the order
        val unitDifference = (rawValue.toInt() and 1) - (other.rawValue.toInt() and 1)
        return if (rawValue < 0L) -unitDifference else unitDifference
    }

    public companion object {

        val INFINITE: Long = durationOfMillis(4611686018427387903L)

        val NEG_INFINITE: Long = durationOfMillis(-4611686018427387903L)

        // Adds a millisecond count and a nanosecond count; out-of-range sums are clamped and built through c2_2.p
        fun plus(l: Long, r: Long): Long {
            val nanosInMillis = 1000000L
            val ld = r / nanosInMillis
            val lf = l + ld
            // In this millisecond range the shifted nanosecond total fits in a Long, e.g. l=5,
            // r=2_500_000 gives 7_500_000 ns, stored as 15_000_000.
            if (LongRange(-4611686018426L, 4611686018426L).contains(lf)) {
                return (lf * nanosInMillis + (r - ld * nanosInMillis)) shl 1
            } else
                return durationOfMillis(lf.coerceIn(-4611686018427387903L, 4611686018427387903L))
        }

        // Compares a raw duration value with zero
        fun sign(duration: Long): Int {
            // Same test as compareTo with other set to zero; e.g. raw 1 gives 1.
            val d = duration xor 0L
            if (d >= 0L && (d.toInt() and 1) != 0) {
                val unitDifference = (duration.toInt() and 1) - (0L.toInt() and 1)
                return if (duration < 0L) -unitDifference else unitDifference
            }
            if (duration < 0L) {
                return -1
            }
            return if (duration != 0L) 1 else 0
        }

        /**
         * Only these two exact raw values count as infinite.
         */
        fun isInfinite(duration: Long): Boolean = duration == INFINITE || duration == NEG_INFINITE
    }
}

/** The raw value of a duration of [millis] milliseconds: the count shifted left, unit bit 1 for milliseconds. */
internal fun durationOfMillis(millis: Long): Long = (millis shl 1) + 1

/**
 * The raw value of [value] in [unit]: nanoseconds (unit bit 0) while they fit, otherwise
 * milliseconds clamped to the largest finite duration.
 */
internal fun durationOf(value: Long, unit: TimeUnit): Long {
    val maxInUnit = unit.convert(4611686018426999999L, TimeUnit.NANOSECONDS)
    return if (value in -maxInUnit..maxInUnit) TimeUnit.NANOSECONDS.convert(value, unit) shl 1
    else durationOfMillis(TimeUnit.MILLISECONDS.convert(value, unit).coerceIn(-4611686018427387903L, 4611686018427387903L))
}
