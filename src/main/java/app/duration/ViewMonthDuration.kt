/*
 * Immutable year-and-month pair, compared by value as a data class.
 */
package app.duration

data class ViewMonthDuration(
    val year: Int,
    val month: Int
)
