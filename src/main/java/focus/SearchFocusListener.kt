package focus

import android.view.View
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

/** Hides the soft keyboard when the receive-shared search field loses focus. */
class SearchFocusListener(val kind: Int, private val activity: ReceiveSharedActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            com.google.android.gms.internal.measurement.c2_2.z(activity, view)
        }
    }
}
