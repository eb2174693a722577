/*
 * Copies edited text into the POI's name, then refreshes the activity's save state, and that
 * refresh runs even when the POI data is null.
 */
package app.location.option

import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

class NameChangedAction(private val activity: NewPoiActivity) : (CharSequence) -> Unit {
    override fun invoke(name: CharSequence) {
        val poi = activity.poiData
        poi?.name = name.toString()
        activity.refreshSaveState()
    }
}
