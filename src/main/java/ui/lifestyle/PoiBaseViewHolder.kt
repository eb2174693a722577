/*
 * Common base for every row holder in the search list, so the adapter can bind any row through one
 * call.
 */
package ui.lifestyle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat2.SearchResult

abstract class PoiBaseViewHolder(
    rootView: View
) : RecyclerView.ViewHolder(rootView) {
    abstract fun bind(item: SearchResult)
}
