/*
 * Shows the call-busy text as a short toast; it must run on the main thread, as launchStartCall
 * ensures.
 */
package id.co.velrotro.app.service.call

import android.content.Context
import android.widget.Toast
import id.co.velrotro.app.R

internal object LiveKitServiceCallBusyToast : (Context) -> Unit {
    override fun invoke(context: Context) {
        Toast.makeText(context, R.string.Toast_CallBusy, Toast.LENGTH_SHORT).show()
    }
}
