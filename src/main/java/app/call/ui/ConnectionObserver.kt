package app.call.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.CallActivity

/** Tells the user when the call's connection is lost; null (not known yet) and true say nothing. */
class ConnectionObserver(private val activity: CallActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == false) Toast.makeText(activity, R.string.AlertsContent_NoConnect, Toast.LENGTH_SHORT).show()
    }
}
