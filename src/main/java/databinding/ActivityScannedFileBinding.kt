/*
 * Inflates activity_scanned_file and passes its toolbar, zoomable image, spinner and loading text
 * to the constructor. That makes a ready binding whose root must be a ConstraintLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import id.co.velrotro.app.R

/** Views of activity_scanned_file: the scanned image, with a spinner and text while it loads. */
class ActivityScannedFileBinding(
    val rootView: ConstraintLayout,
    val toolbar: Toolbar,
    val imagePreviewPhoto: SubsamplingScaleImageView,
    val progress: ProgressBar,
    val textLoading: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityScannedFileBinding {
            val view = inflater.inflate(R.layout.activity_scanned_file, null, false)
            // The lookups carry no explicit check, but the constructor parameters are non-null. An
            // id missing from the layout therefore fails here, when the result is handed over.
            return ActivityScannedFileBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.imagePreviewPhoto),
                view.findViewById(R.id.progress),
                view.findViewById(R.id.textLoading),
            )
        }
    }
}
