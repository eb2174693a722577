/*
 * Maps an EarnedPoint to a list item by wrapping it in an EarnedPointItem.
 */
package point

import app.points.EarnedPoint
import app.points.earned.EarnedPointItem

class CardItemMapper: (EarnedPoint) -> EarnedPointItem {
    override fun invoke(it: EarnedPoint): EarnedPointItem {
        return EarnedPointItem(it)
    }
}
