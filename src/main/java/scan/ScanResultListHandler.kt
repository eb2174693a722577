package scan

import app.selection.AlertDialog2
import id.co.velrotro.app.page.main.scan.Sid9ScanResultActivity

class ScanResultListHandler(private val activity: Sid9ScanResultActivity):(List<Any?>) -> Unit {
    override fun invoke(results: List<Any?>) {
        // With no results, the screen shows a dialog and then finishes when that dialog is
        // dismissed.
        if (results.isEmpty()){
            val dialog = AlertDialog2(activity, AlertTextConfigurer(activity))
            dialog.setOnDismissListener(ScanResultDismissListener(activity))
            dialog.show()
        }else{
            activity.adapter.value.run {
                // Existing items are replaced, not appended to.
                items.clear()
                items.addAll(results)
                w(0, results.size)
            }
        }
    }
}
