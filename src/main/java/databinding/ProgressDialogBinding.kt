package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of a progress screen (fragment_restore_message: a picture, a progress bar, a cancel
 * button and a status text), as view binding makes them; [type] tells which layout bound them.
 */
class ProgressDialogBinding(
    private val rootView: FrameLayout,
    val imageBackup: View,
    val progressBar: View,
    val textCancel: View,
    val textStatus: View,
    val type: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
