/*
 * Holds a dialog's title, checkbox list and done button as fields fixed at construction, for the
 * dialog to read directly.
 */
package binding

import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of dialog_select_multiple_options, as MultiplePoiOptionDialog looks them up. */
class FeedLayoutMode(
    val rootView: ConstraintLayout,
    val buttonDone: Button,
    val recyclerCheckbox: RecyclerView,
    val textTitle: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type itself, which is narrower than View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
