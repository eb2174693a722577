/*
 * On click, passes the LinkTag fixed at construction to onMediaSelected; the clicked view is
 * unused.
 */
package app.feed.ui

import android.view.View
import app.lifestyle2.LifeStyleAdapter
import app.shared.LinkTag

class UrlPreviewCloseClick(
    private val callback: LifeStyleAdapter.AdapterCallback,
    private val item: LinkTag,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        callback.onMediaSelected(item)
    }
}
