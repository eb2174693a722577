/*
 * Converts an ApiPoint response into a Point through its toPoint extension.
 */
package app.mapper

import points.Point
import id.co.velrotro.app.data.remote.response.ApiPoint

object ApiPointMapper : (ApiPoint) -> Point {
    override fun invoke(it: ApiPoint) = it.toPoint()
}
