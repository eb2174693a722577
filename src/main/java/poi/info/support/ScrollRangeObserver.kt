/*
 * Ignores the emitted value and stores the remaining scroll distance, totalScrollRange minus
 * abs(pendingTab), in mainViewModel.pageIndex; a range of 800 with pendingTab -300 gives 500.
 */
package poi.info.support

import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import kotlin.math.abs

/**
 * Observe changes in app bar layout scroll range
 */
class ScrollRangeObserver(private val activity: PoiInfoActivity) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        activity.mainViewModel.pageIndex =
            activity.binding.appbarLayout.totalScrollRange - abs(activity.pendingTab)
    }
}
