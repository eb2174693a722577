/*
 * Receives each new paged list of earned points, submits it to the fragment's adapter, and hooks a
 * ReadyListener onto that list's data source.
 */
package app.points.earned

import app.callback.ActionRunnable
import androidx.paging.PagedList

class LifecycleSetup(private val fragment: PointEarnedFragment) : (PagedList<EarnedPointItem>) -> Unit {

    override fun invoke(task: PagedList<EarnedPointItem>) {
        with(fragment) {
            adapter.submitList(task, ActionRunnable(26, fragment))
            task.dataSource.addInvalidatedCallback(ReadyListener(fragment))
        }
    }
}
