/*
 * On click, hands the constructor's LinkTag to onMediaSelected; the clicked view plays no part.
 */
package app.feed.ui

import android.view.View
import app.lifestyle2.LifeStyleAdapter
import app.shared.LinkTag

class UrlPreviewShareClick(
    private val callback: LifeStyleAdapter.AdapterCallback,
    private val item: LinkTag,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        callback.onMediaSelected(item)
    }
}
