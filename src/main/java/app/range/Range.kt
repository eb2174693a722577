package app.range

/**
 * Represents a range of values.
 *
 * @param T the type of the range boundary.
 */
interface Range<T : Comparable<T>> {

    /**
     * The minimum value in the range.
     */
    val start: T

    /**
     * The maximum value in the range (inclusive).
     */
    val endInclusive: T
}
