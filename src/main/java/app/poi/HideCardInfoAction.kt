/*
 * Makes the map screen's cardInfo view visible; serves as the dismiss callback's onHidden action.
 */
package app.poi

import app.action.show
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class HideCardInfoAction(private val activity: PoiMapActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.cardInfo.show()
    }
}
