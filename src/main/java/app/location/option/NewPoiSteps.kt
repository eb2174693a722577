package app.location.option

import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

/** Re-checks whether the place can be saved (the new-place screen's name for it). */
internal fun NewPoiActivity.refreshSaveState() = updateSaveButtonState()
