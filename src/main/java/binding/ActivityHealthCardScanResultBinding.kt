/*
 * Holds typed references to a result screen's views, each given once at construction; nothing here
 * looks views up or changes them.
 */
package binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of activity_health_card_scan_result, as Sid9ScanResultActivity looks them up. */
class ActivityHealthCardScanResultBinding(
    val rootView: LinearLayout,
    val recyclerHealthCard: RecyclerView,
    val textDescription: TextView,
    val toolbar: Toolbar,
) : ViewBinding {
    /**
     * Widens the LinearLayout root to the plain View that ViewBinding declares.
     */
    override fun getRoot(): View = rootView
}
