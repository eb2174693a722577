/*
 * Ignores every bound item, leaving the inflated error layout shown unchanged.
 */
package app.data.sharedmedia

import android.view.View
import id.co.velrotro.app.page.shared_media.SharedMediaItem

class ErrorViewHolder(view: View) : SharedMediaViewHolder(view) {

    override fun bind(item: SharedMediaItem) {
    }
}
