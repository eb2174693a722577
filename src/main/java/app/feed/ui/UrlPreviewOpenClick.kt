/*
 * A click forwards the LinkTag given at construction to onMediaSelected; the view argument is
 * ignored.
 */
package app.feed.ui

import android.view.View
import app.lifestyle2.LifeStyleAdapter
import app.shared.LinkTag

class UrlPreviewOpenClick(
    private val callback: LifeStyleAdapter.AdapterCallback,
    private val item: LinkTag,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        callback.onMediaSelected(item)
    }
}
