/*
 * Record of credited points, with an id, a description, a creation date and an expiry date.
 */
package app.points

import java.util.Date

data class EarnedPoint(
    val createdAt: Date,
    val description: String,
    val expiredAt: Date,
    val id: Int,
    val point: Long
)
