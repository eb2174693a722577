package app.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of the feed's empty row, as EmptyPostViewHolder looks them up: its message text. */
class TextPairBinding2(
    val rootView: ConstraintLayout,
    val textView: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
