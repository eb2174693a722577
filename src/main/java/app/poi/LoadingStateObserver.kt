/*
 * Reacts to loading-state updates on the map screen; only a true value changes any view.
 */
package app.poi

import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class LoadingStateObserver(private val activity: PoiMapActivity) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            // On true, the shimmer stops, setHiddenOrInvisible(false) is applied to it and the
            // content group is shown; false leaves everything as it is.
            activity.binding.layoutBsContent.shimmerPoiMapContent.run {
                stopShimmer()
                setHiddenOrInvisible(false)
            }
            activity.binding.layoutBsContent.groupPoiMapContent.show()
        }
    }
}
