/*
 * Puts each new paged used list into usedPoints with setValue, so it must run on the main thread.
 */
package point

import app.page.pointused.VoUsedPoint
import androidx.paging.PagedList

class  TabTwoUpdater2(private val viewModel: PointViewModel) : (PagedList<VoUsedPoint>) -> Unit {

    override fun invoke(it: PagedList<VoUsedPoint>) {
        viewModel
            .usedPoints.setValue(it)
    }

}
