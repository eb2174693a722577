package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.page.chat.view.ThumbnailAdapter

/** Click listener for an adapter item at [position]; [i] selects the adapter kind. */
@Suppress("unused_parameter")
class PositionClickListener(val objLst: RecyclerView.Adapter<*>, val position: Int, val i: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // objLst must be a ThumbnailAdapter, or the cast throws ClassCastException.
        when (i) {
            else -> {
                (objLst as ThumbnailAdapter).run {
                    callback.onThumbnailClick(position)
                }
            }
        }

    }

}
