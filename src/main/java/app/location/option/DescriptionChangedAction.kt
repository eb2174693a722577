/*
 * Copies edited text into the POI's address and does nothing when there is no POI data; unlike the
 * name handler, it does not refresh the save state.
 */
package app.location.option

import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

class DescriptionChangedAction(private val activity: NewPoiActivity) : (CharSequence) -> Unit {
    override fun invoke(address: CharSequence) {
        val poi = activity.poiData
        poi?.address = address.toString()
    }
}
