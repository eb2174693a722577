package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of a two-choice sheet (fragment_gallery_chooser: the image and the video choice), as
 * view binding makes them; [type] tells which layout bound them.
 */
class DefaultMultipleChoiceBinding(
    private val rootView: LinearLayout,
    val firstView: View,
    val secondView: View,
    val type: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
