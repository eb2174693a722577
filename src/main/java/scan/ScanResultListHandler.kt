/*
 * Fills the result activity's list, or, when there are no results, shows an alert whose dismissal
 * finishes the activity.
 */
package scan

import app.selection.AlertDialog2
import app.view.ViewFormattedValue
import id.co.velrotro.app.page.main.scan.Sid9ScanResultActivity

class ScanResultListHandler(private val activity: Sid9ScanResultActivity):(List<ViewFormattedValue>) -> Unit {
    override fun invoke(results: List<ViewFormattedValue>) {
        if (results.isEmpty()){
            val dialog = AlertDialog2(activity, AlertTextConfigurer(activity))
            dialog.setOnDismissListener(ScanResultDismissListener(activity))
            dialog.show()
        }else{
            activity.adapter.run {
                items.clear()
                items.addAll(results)
                // The notified range covers positions 0 to results.size - 1, the rows just added.
                notifyItemRangeInserted(0, results.size)
            }
        }
    }
}
