/*
 * Ignores every bound item, leaving the inflated layout shown as it is.
 */
package app.data.sharedmedia

import android.view.View
import id.co.velrotro.app.page.shared_media.SharedMediaItem

class EmptyViewHolder(view: View) : SharedMediaViewHolder(view) {

    override fun bind(item: SharedMediaItem) {
    }
}
