/*
 * Converts each ApiEarnedPoint in a response list into its domain earned point.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiEarnedPoint

object EarnedPointMapper : (Any) -> Any {
    override fun invoke(data: Any): Any = (data as List<*>).map { (it as ApiEarnedPoint).toEarnedPoint() }
}
