/*
 * One title and description entry inside a PointsInfo contents list.
 */
package app.points

data class PointsInfoContent(
    val title: String,
    val description: String
)
