package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.d_2
import id.co.velrotro.app.page.chat.view.ThumbnailAdapter

/** Click listener for an adapter item at [position]; [i] selects the adapter kind. */
@Suppress("unused_parameter")
class PositionClickListener(val objLst: RecyclerView.f<*>, val position: Int, val i: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Any i other than 0 casts objLst to ThumbnailAdapter, so a different adapter throws
        // ClassCastException.
        when (i) {
            0 -> {
                (objLst as d_2.d_3).run {
                    // Clicking the item at index C skips the d_2.b call, but H is still dismissed
                    // below.
                    if (position != C) {
                        d_2.b(`this$0`, s[position])
                    }
                    `this$0`.H.dismiss()
                }
            }

            else -> {
                (objLst as ThumbnailAdapter).run {
                    callback.onThumbnailClick(position)
                }
            }
        }

    }

}
