/*
 * Puts each new paged earned list into earnedPoints with setValue, so it must run on the main
 * thread.
 */
package point

import androidx.paging.PagedList
import app.points.earned.EarnedPointItem

class TabOneUpdater(private val viewModel: PointViewModel) : (PagedList<EarnedPointItem>) -> Unit {

    override fun invoke(it: PagedList<EarnedPointItem>) {
        viewModel
            .earnedPoints.setValue(it)
    }

}
