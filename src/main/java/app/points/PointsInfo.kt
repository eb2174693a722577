/*
 * Groups a header with an ordered list of title-and-description entries.
 */
package app.points

data class PointsInfo(
    val header: String,
    val contents: List<PointsInfoContent>
)
