/*
 * An inclusive Long range over a step-1 LongProgression. Equality, hashing and text form mirror
 * IntRange, and every empty range is equal to every other.
 */
package app.range

class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive), Range<Long> {
    override val start: Long get() = first
    override val endInclusive: Long get() = last

    fun isEmpty(): Boolean = first > last

    fun contains(value: Long): Boolean = first <= value && value <= last

    override fun equals(other: Any?): Boolean = other is LongRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    /**
     * Each bound is folded to 32 bits by xor with its upper half; 2..5 gives 31*2+5 = 67.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Long. */
        val EMPTY: LongRange = LongRange(1, 0)
    }

    /** [contains] under the shrunk name its callers use. */
    fun q(value: Long): Boolean = contains(value)
}
