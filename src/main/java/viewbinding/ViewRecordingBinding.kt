/*
 * Holds the root and seven child views of the recording overlay as typed fields, so the code that
 * drives the overlay reaches each icon and text without an id lookup.
 */
package viewbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** The views of layout view_recording (the hold-to-record overlay), as view binding makes them. */
class ViewRecordingBinding(
    private val rootView: ConstraintLayout,
    val imageLock: ShapeableImageView,
    val imageMic: AppCompatImageView,
    val imageMicBackground: AppCompatImageView,
    val imageRecordState: ImageView,
    val imageTrashCan: ImageView,
    val textRecordCancel: TextView,
    val textRecordTime: TextView,
) : ViewBinding {
    /**
     * The constraint layout passed in is handed back unchanged, so the overlay's root is fixed at
     * construction.
     */
    override fun getRoot(): View = rootView
}
