/*
 * Holds four views that the caller has already inflated and found. Nothing here inflates a layout
 * or looks up an id, so the caller must pass the root and the children that belong to it.
 */
package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/** Views of activity_preview_media_message, as PreviewMediaMessageActivity looks them up. */
class ActivityPreviewMediaMessageBinding(
    val rootView: ConstraintLayout,
    val recyclerView: RecyclerView,
    val toolbar: MaterialToolbar,
    val viewLoading: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
