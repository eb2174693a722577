/*
 * Wraps a Long point value and copies it into the app's Point model.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2
import points.Point

class ApiPoint(
    @c_2("point")
    val point: Long,
) {
    fun toPoint(): Point =
        Point(
            point=point
        )
}
