/*
 * Stores the filtered option choices on the activity's current POI data. When that data is null,
 * the map is dropped and nothing changes.
 */
package app.location.option

import app.lifestyle.DynamicOption
import app.lifestyle.Choice
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

class ApplyFilterMapAction(private val activity: NewPoiActivity) : (Map<String, Choice?>) -> Unit {
    override fun invoke(filteredOptions: Map<String, Choice?>) {
        val currentSearch = activity.poiData
        currentSearch?.checkedOptionValues = filteredOptions
    }
}
