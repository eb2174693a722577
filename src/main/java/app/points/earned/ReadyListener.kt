/*
 * Marks the fragment ready once the current paged data source is invalidated.
 */
package app.points.earned

import androidx.paging.DataSource

class ReadyListener(private val fragment: PointEarnedFragment) : DataSource.InvalidatedCallback {

    override fun onInvalidated() {
        fragment.isReady = true
    }
}
