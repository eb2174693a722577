/*
 * Holds one earned-point record and maps it to an EarnedPoint.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import app.points.EarnedPoint
import gh.c_2

class ApiEarnedPoint(
    @c_2("id")
    val id: Int,
    @c_2("point")
    val point: Long,
    @c_2("description")
    val description: String,
    @c_2("expired_at")
    val expiredAt: String,
    @c_2("created_at")
    val createdAt: String
) {
    /**
     * The arguments follow a different order from the fields (createdAt, description, expiredAt,
     * id, point), and both date strings go through r_2.n.
     */
    fun toEarnedPoint() =
        EarnedPoint(
            r_2.n(createdAt, null, 3),
            description,
            r_2.n(expiredAt, null, 3),
            id,
            point
        )
}
