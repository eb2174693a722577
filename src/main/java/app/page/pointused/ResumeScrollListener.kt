/*
 * When the data source is invalidated, sets the fragment's scrollToTop flag for the next list
 * submission.
 */
package app.page.pointused

import androidx.paging.DataSource

class ResumeScrollListener(private val fragment: PointUsedFragment) : DataSource.InvalidatedCallback {
    override fun onInvalidated() {
        fragment.scrollToTop = true
    }
}
