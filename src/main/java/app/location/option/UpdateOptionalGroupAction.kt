/*
 * Shows the optional group only when the list has entries, and submits that same list to the
 * options adapter; a null list clears the adapter.
 */
package app.location.option

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity

class UpdateOptionalGroupAction(private val activity: NewPoiActivity) : (List<PoiOption>?) -> Unit {
    override fun invoke(optionals: List<PoiOption>?) {
        activity.binding.groupOptional.setVisibleOrGone(!optionals.isNullOrEmpty())
        activity.optAdapter.submitList(optionals)
    }
}
