/*
 * Maps a point-usage record into UsedPoint. created_at is passed through r_2.n(createdAt, null,
 * 3), and description, id and point follow by position.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import app.points.UsedPoint
import json.JsonKey

class ApiUsedPoint(
    @JsonKey("created_at")
    val createdAt: String,
    @JsonKey("description")
    val description: String,
    @JsonKey("id")
    val id: Int,
    @JsonKey("point")
    val point: Long
) {
    fun toUsedPoint(): UsedPoint {
        return UsedPoint(r_2.n(createdAt, null, 3), description, id, point)
    }
}
