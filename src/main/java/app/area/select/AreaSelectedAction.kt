/*
 * Handles a row click: it redraws the clicked row, and then deselectOthers clears the other
 * selected rows and returns their positions for redrawing.
 */
package app.area.select

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.address.area.AreaSelectActivity

class AreaSelectedAction(
    private val activity: AreaSelectActivity
) : (VoArea) -> Unit {

    override fun invoke(area: VoArea) {
        activity.adapter.notifyItemChanged(area.position)

        for (position in activity.mainViewModel.deselectOthers(area)) {
            activity.adapter.notifyItemChanged(position)
        }

        // The check item is enabled only while some area stays selected; unselecting the only
        // selected row disables it.
        activity.binding.toolbar.menu.findItem(R.id.check).isEnabled =
            activity.mainViewModel.hasSelection()
    }
}
