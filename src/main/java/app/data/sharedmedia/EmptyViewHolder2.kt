/*
 * Shared-media view holder whose bind ignores the item, so its view never changes.
 */
package app.data.sharedmedia

import android.view.View
import id.co.velrotro.app.page.shared_media.SharedMediaItem

class EmptyViewHolder2(view: View) : SharedMediaViewHolder(view) {
    override fun bind(item: SharedMediaItem) = Unit

}
