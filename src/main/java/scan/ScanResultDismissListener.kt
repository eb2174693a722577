/*
 * Finishes the scan result activity when the dialog it listens to is dismissed, as for the
 * empty-result alert.
 */
package scan

import android.content.DialogInterface
import id.co.velrotro.app.page.main.scan.Sid9ScanResultActivity

class ScanResultDismissListener(private val activity: Sid9ScanResultActivity) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }

}
