package points

/**
 * The user's point balance.
 */
data class Point(
    val point: Long,
)
