/*
 * Record of spent points; unlike EarnedPoint, it has no expiry date.
 */
package app.points

import java.util.Date

data class UsedPoint(
    val createdAt: Date,
    val description: String,
    val id: Int,
    val point: Long
)
