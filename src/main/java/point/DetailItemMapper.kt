/*
 * Maps a UsedPoint to a VoUsedPoint by wrapping it directly.
 */
package point

import app.page.pointused.VoUsedPoint
import app.points.UsedPoint

class DetailItemMapper : (UsedPoint) -> VoUsedPoint {

    override fun invoke(it: UsedPoint): VoUsedPoint {
        return VoUsedPoint(it)
    }

}
