/*
 * Converts each API used-point record through toUsedPoint, keeping the order; the mapper is
 * visible only within its module.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiUsedPoint

internal object UsedPointListMapper : (List<ApiUsedPoint>) -> List<*> {
    override fun invoke(usedPoints: List<ApiUsedPoint>): List<*> {
        return usedPoints.map { it.toUsedPoint() }
    }
}
