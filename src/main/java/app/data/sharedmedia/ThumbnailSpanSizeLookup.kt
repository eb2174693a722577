/*
 * Gives each thumbnail one grid span and every other item three, so headers and loading, empty or
 * error rows fill a whole row of a three-column grid. The type is read from the activity's adapter
 * on each call.
 */
package app.data.sharedmedia

import androidx.recyclerview.widget.GridLayoutManager
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shared_media.SharedMediaActivity

class ThumbnailSpanSizeLookup(val activity: SharedMediaActivity) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val type = activity.adapter.getItemViewType(position)
        return if (type == R.layout.item_shared_media_thumbnail) {
            1
        } else {
            3
        }
    }
}
