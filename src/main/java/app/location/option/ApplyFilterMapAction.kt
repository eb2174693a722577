package app.location.option

import app.lifestyle.DynamicOption
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

class ApplyFilterMapAction(private val activity: NewPoiActivity) : (Map<String, DynamicOption>) -> Unit {
    override fun invoke(filteredOptions: Map<String, DynamicOption>) {
        val currentSearch = activity.poiData
        // Without loaded poi data the filtered options are dropped.
        currentSearch?.checkedOptionValues = filteredOptions
    }
}
