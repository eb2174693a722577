/*
 * Base holder for shared-media rows; each subclass fills its view from one item in bind.
 */
package app.data.sharedmedia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.page.shared_media.SharedMediaItem

abstract class SharedMediaViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun bind(item: SharedMediaItem)
}
