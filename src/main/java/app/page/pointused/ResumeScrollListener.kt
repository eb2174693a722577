package app.page.pointused

import paging.DataSource

class ResumeScrollListener(private val fragment: PointUsedFragment) : DataSource.InvalidatedCallback {
    /**
     * Asks for the next committed list to be shown from the top.
     */
    override fun onInvalidated() {
        fragment.scrollToTop = true
    }
}
